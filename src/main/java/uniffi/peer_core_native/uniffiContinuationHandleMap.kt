package uniffi.peer_core_native

import kotlinx.coroutines.CancellableContinuation

// Continuations waiting on a rust future poll, keyed by the callbackData given to poll.
internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()
