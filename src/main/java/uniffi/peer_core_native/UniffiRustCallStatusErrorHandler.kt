/*
 * Turns a native error buffer into the caller's error type E.
 */
package uniffi.peer_core_native

internal interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E;
}
