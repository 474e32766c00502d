/*
 * Bridges a suspending close-connection call back to Rust. The call's result goes to
 * handleSuccess, while any Exception becomes an unexpected-error status for handleError, carrying
 * the exception's toString lowered to a Rust string.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.CoroutineScope

private suspend fun closeConnectionCallAsync(
        handleSuccess: (Any?) -> Unit,
        makeCall: suspend () -> Any?,
        handleError: (UniffiRustCallStatus) -> Unit
) {
    // Any exception is reported back to Rust as an unexpected error carrying its description.
    try {
        handleSuccess(makeCall())
    } catch (e: Exception) {
            handleError(UniffiRustCallStatus.create(
                UNIFFI_CALL_UNEXPECTED_ERROR,
                FfiConverterString.lower(e.toString()))
        )
    }
}

/** @suppress */
internal suspend fun CoroutineScope.closeConnectionCallAsync(
    handleSuccess: (Unit) -> Unit,
    makeCall: suspend () -> Unit,
    handleError: (UniffiRustCallStatus) -> Unit,
): Unit {
    try {
        // handleSuccess runs inside the try, so an exception it throws is also routed to
        // handleError.
        handleSuccess(makeCall())
    } catch (e: Exception) {
        handleError(UniffiRustCallStatus.create(
            UNIFFI_CALL_UNEXPECTED_ERROR,
            FfiConverterString.lower(e.toString()),
        ))
    }
}
