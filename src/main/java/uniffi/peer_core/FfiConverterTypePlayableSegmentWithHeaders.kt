/*
 * Converts PlayableSegmentWithHeaders to and from a byte buffer as the header sequence followed by
 * the body bytes, and serves as the response field of PlayableSegmentResolvedEvent.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlayableSegmentWithHeaders: FfiConverterRustBuffer<PlayableSegmentWithHeaders> {
  override fun read(buf: ByteBuffer): PlayableSegmentWithHeaders {
    return PlayableSegmentWithHeaders(
      FfiConverterSequenceTypeHTTPHeader.read(buf),
      FfiConverterByteArray.read(buf),
    )
  }

  /**
   * The size is just the sum of both parts, with nothing added for the struct itself.
   */
  override fun allocationSize(value: PlayableSegmentWithHeaders) = (
      FfiConverterSequenceTypeHTTPHeader.allocationSize(value.`headers`)
      + FfiConverterByteArray.allocationSize(value.`body`)
  )

  override fun write(value: PlayableSegmentWithHeaders, buf: ByteBuffer) {
    FfiConverterSequenceTypeHTTPHeader.write(value.`headers`, buf)
    FfiConverterByteArray.write(value.`body`, buf)
  }
}
