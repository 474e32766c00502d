/*
 * Runs a suspending send callback on a detached coroutine, then passes either its return value or
 * a failure status to a handler.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.launch

internal fun `uniffiCallbackInterfaceConsumerConnectionsWrapperSendToConsumerCallbackInlinedUniffiTraitInterfaceCallAsync1`(
    handleSuccess: (Any?) -> Unit,
    makeCall: suspend () -> Any?,
    handleError: (UniffiRustCallStatus) -> Unit
) {
    // GlobalScope ties the coroutine to no caller, so this returns before makeCall completes.
    kotlinx.coroutines.GlobalScope.launch() {
        try {
            val returnValue = makeCall()
            // An exception thrown by makeCall skips this call and goes to handleError instead.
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
