/*
 * Lifts a CALL_ERROR for calls that have no error type: it frees the buffer unread and returns an
 * InternalException.
 */
package uniffi.peer_core

internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
