package uniffi.peer_core_native

import kotlinx.coroutines.Job

// Jobs running Kotlin async callback methods, keyed by the foreign future handle given to Rust.
internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()
