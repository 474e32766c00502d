package uniffi.peer_core_native

private suspend fun <T> `uniffiTraitInterfaceCallAsync`(
    `makeCall`: suspend () -> T,
    `handleSuccess`: (T) -> Unit,
    `handleError`: (UniffiRustCallStatus) -> Unit,
) {
    try {
        // Only exceptions from the call or the success handler are caught; other throwables
        // propagate.
        `handleSuccess`(makeCall())
    } catch (e: Exception) {
        // Code 2 reports an unexpected error to the Rust side
        `handleError`(UniffiRustCallStatus.create(2.toByte(), FfiConverterString.lower(e.toString())))
    }
}
