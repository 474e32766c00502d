package uniffi.peer_core_native

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// The call runs on GlobalScope, since its parent task is a native future; the returned foreign
// future lets native code cancel it through uniffiForeignFutureFreeImpl.
@OptIn(DelicateCoroutinesApi::class)
internal fun <T> `uniffiTraitInterfaceCallAsync`(
    `makeCall`: suspend () -> T,
    `handleSuccess`: (T) -> Unit,
    `handleError`: (UniffiRustCallStatus.ByValue) -> Unit,
): UniffiForeignFuture {
    val job = GlobalScope.launch {
    try {
        // Only exceptions from the call or the success handler are caught; other throwables
        // propagate.
        `handleSuccess`(makeCall())
    } catch (e: Exception) {
        // Code 2 reports an unexpected error to the Rust side
        `handleError`(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
    }
    }
    return UniffiForeignFuture(uniffiForeignFutureHandleMap.insert(job), uniffiForeignFutureFreeImpl)
}
