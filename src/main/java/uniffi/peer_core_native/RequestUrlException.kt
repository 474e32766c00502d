/*
 * Sealed exception for request-URL errors with a single case, Unknown, whose message renders as
 * v1= followed by its string.
 */
package uniffi.peer_core_native

sealed class RequestUrlException: Exception() {
    class Unknown(
        val v1: String
    ) : RequestUrlException() {
        override val message
            get() = "v1=${ v1 }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RequestUrlException> {
        /**
         * Decoding is delegated to FfiConverterTypeRequestUrlError.
         */
        override fun lift(error_buf: RustBuffer.ByValue): RequestUrlException = FfiConverterTypeRequestUrlError.lift(error_buf)
    }
}
