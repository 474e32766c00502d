package uniffi.peer_core_native

// Runs the send call and reports any exception to Rust as an unexpected error.
internal suspend fun sendTraitCallAsync(
    handleSuccess: (Unit) -> Unit,
    makeCall: suspend () -> Unit,
    handleError: (UniffiRustCallStatus.ByValue) -> Unit
) {
    // Any Exception from the call is caught, so no exception propagates from here to the caller.
    try {
        handleSuccess(makeCall())
    } catch (e: Exception) {
        // Status code 2 marks an unexpected error, and its message is the exception's text lowered
        // to a Rust string.
        handleError(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
    }
}
