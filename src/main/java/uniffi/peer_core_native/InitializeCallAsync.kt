package uniffi.peer_core_native

/**
 * Runs the call and hands its result to handleSuccess; only Exception is caught, so Errors still
 * propagate.
 */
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
