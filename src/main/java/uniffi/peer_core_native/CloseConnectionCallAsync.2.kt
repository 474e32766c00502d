package uniffi.peer_core_native

import kotlinx.coroutines.CoroutineScope

/** @suppress */
internal suspend fun CoroutineScope.closeConnectionCallAsync(
    handleSuccess: (Unit) -> Unit,
    makeCall: suspend () -> Unit,
    handleError: (UniffiRustCallStatus) -> Unit,
): Unit {
    // Any Exception from the call or from handleSuccess is caught here, so nothing propagates;
    // errors reach the caller only through handleError.
    try {
        handleSuccess(makeCall())
    } catch (e: Exception) {
        handleError(UniffiRustCallStatus.create(
            UNIFFI_CALL_UNEXPECTED_ERROR,
            FfiConverterString.lower(e.toString()),
        ))
    }
}
