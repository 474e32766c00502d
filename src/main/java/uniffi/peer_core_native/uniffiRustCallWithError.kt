package uniffi.peer_core_native

// Calls a rust function that may return a declared error, lifted by errorHandler.
internal inline fun <U, E: Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    var status = UniffiRustCallStatus()
    val return_value = callback(status)
    // If this throws, the value already returned by callback is discarded.
    uniffiCheckCallStatus(errorHandler, status)
    return return_value
}
