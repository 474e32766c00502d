/*
 * Defines the startup error as a sealed exception with one variant carrying a string, which the
 * companion handler lifts from a Rust error buffer.
 */
package uniffi.peer_core_native

sealed class PeerCoreStartupException: Exception() {
  // Each variant is a nested class
  companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PeerCoreStartupException> {
    override fun lift(error_buf: RustBuffer.ByValue): PeerCoreStartupException = FfiConverterTypePeerCoreStartupError.lift(error_buf)
  }

  
  class StartupException(
    val v1: kotlin.String
  ) : PeerCoreStartupException() {
    override val message
        get() = "v1=${ v1 }"
  }
  
}
