/*
 * Awaits makeCall and hands its Unit result to handleSuccess; if it throws an Exception,
 * handleError gets an unexpected-error status instead.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.CoroutineScope

/** @suppress */
internal suspend fun CoroutineScope.negotiateConnectionOfferedByProducerCallAsync(
    handleSuccess: (Unit) -> Unit,
    makeCall: suspend () -> Unit,
    handleError: (UniffiRustCallStatus) -> Unit,
): Unit {
    try {
        handleSuccess(makeCall())
    } catch (e: Exception) {
        // The error text comes from the exception's toString and is lowered through the string
        // converter.
        handleError(UniffiRustCallStatus.create(
            UNIFFI_CALL_UNEXPECTED_ERROR,
            FfiConverterString.lower(e.toString()),
        ))
    }
}
