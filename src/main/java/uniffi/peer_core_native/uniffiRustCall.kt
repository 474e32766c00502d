package uniffi.peer_core_native

// Calls a rust function that returns a plain value; any error status is unexpected.
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    // The status is checked only after the native call has returned.
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}
