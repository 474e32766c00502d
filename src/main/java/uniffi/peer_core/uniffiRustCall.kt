package uniffi.peer_core

// Call a rust function that returns a plain value
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    // With no typed error declared, any CALL_ERROR surfaces as InternalException.
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}
