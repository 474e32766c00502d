package uniffi.peer_core

// Call a rust function that returns a Result<>.  Pass in the Error class companion that corresponds to the Err
internal inline fun <U, E: Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    var status = UniffiRustCallStatus()
    val return_value = callback(status)
    // The status is checked only after the callback returns, so a failed call never hands back its
    // return value.
    uniffiCheckCallStatus(errorHandler, status)
    return return_value
}
