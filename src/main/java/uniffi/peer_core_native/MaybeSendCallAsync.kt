/*
 * Awaits makeCall and passes its Unit result to handleSuccess, or reports any Exception it throws
 * through handleError.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.CoroutineScope

/** @suppress */
internal suspend fun CoroutineScope.maybeSendCallAsync(
    handleSuccess: (Unit) -> Unit,
    makeCall: suspend () -> Unit,
    handleError: (UniffiRustCallStatus) -> Unit,
): Unit {
    try {
        handleSuccess(makeCall())
    } catch (e: Exception) {
        // The exception's toString text is lowered as a string and sent with the unexpected-error
        // code.
        handleError(UniffiRustCallStatus.create(
            UNIFFI_CALL_UNEXPECTED_ERROR,
            FfiConverterString.lower(e.toString()),
        ))
    }
}
