/*
 * Turns the error buffer of a failed call into the exception type E.
 */
package uniffi.peer_core

internal interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E;
}
