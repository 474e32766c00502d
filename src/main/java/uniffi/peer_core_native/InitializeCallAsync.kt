/*
 * Bridges a suspending initialize call back to Rust by passing its result to handleSuccess. Any
 * thrown Exception becomes an unexpected-error status for handleError, with the message lowered
 * from the exception's toString.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.CoroutineScope

private suspend fun initializeCallAsync(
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
internal suspend fun CoroutineScope.initializeCallAsync(
    handleSuccess: (Unit) -> Unit,
    makeCall: suspend () -> Unit,
    handleError: (UniffiRustCallStatus) -> Unit,
): Unit {
    try {
        handleSuccess(makeCall())
    } catch (e: Exception) {
        // Only Exception subclasses are caught here; other Throwables, such as Errors, propagate
        // out of this function.
        handleError(UniffiRustCallStatus.create(
            UNIFFI_CALL_UNEXPECTED_ERROR,
            FfiConverterString.lower(e.toString()),
        ))
    }
}
