/*
 * Defines the error thrown by fetch: a sealed exception with two variants, whose companion handler
 * turns a Rust error buffer into the matching variant, and each variant builds its message from
 * its fields.
 */
package uniffi.peer_core_native

sealed class OriginHttpResponseErrorNative: Exception() {
  companion object ErrorHandler : UniffiRustCallStatusErrorHandler<OriginHttpResponseErrorNative> {
    override fun lift(error_buf: RustBuffer.ByValue): OriginHttpResponseErrorNative = FfiConverterTypeOriginHTTPResponseErrorNative.lift(error_buf)
  }

  
  class UnknownException(
    val v1: kotlin.String
  ) : OriginHttpResponseErrorNative() {
    override val message
        get() = "v1=${ v1 }"
  }
  
  class ErrorResponse(
    val detail: kotlin.String, 
    val statusCode: kotlin.UShort?
  ) : OriginHttpResponseErrorNative() {
    /**
     * statusCode is optional, so the message shows null when it is absent.
     */
    override val message
        get() = "detail=${ detail }, statusCode=${ statusCode }"
  }
  
}
