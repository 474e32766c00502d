/*
 * Runs a suspending callback on a detached coroutine and reports its outcome through exactly one
 * of two handlers.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.launch

internal fun `uniffiCallbackInterfaceConsumerConnectionsWrapperReceiveIceCandidateCallbackInlinedUniffiTraitInterfaceCallAsync1`(
    handleSuccess: (Any?) -> Unit,
    makeCall: suspend () -> Any?,
    handleError: (UniffiRustCallStatus) -> Unit
) {
    // The launched Job is not kept, so this function returns at once, before makeCall has
    // finished.
    kotlinx.coroutines.GlobalScope.launch() {
        try {
            val returnValue = makeCall()
            // Reached only when makeCall returns without throwing.
            handleSuccess(returnValue)
        } catch (e: Exception) {
            // Any failure is reported back as an unexpected-error status (code 2)
            handleError(
                UniffiRustCallStatus.create(
                    UNIFFI_CALL_UNEXPECTED_ERROR,
                    FfiConverterString.lower(e.toString())
                )
            )
        }
    }
}
