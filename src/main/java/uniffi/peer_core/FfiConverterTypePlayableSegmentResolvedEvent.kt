/*
 * Converts a PlayableSegmentResolvedEvent to and from a byte buffer as its six fields laid end to
 * end, with no tag or length for the struct itself. Because of that, read, write and
 * allocationSize must all list the fields in one order: uri, three timestamps, deliveredBy, then
 * the nested response.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlayableSegmentResolvedEvent: FfiConverterRustBuffer<PlayableSegmentResolvedEvent> {
  override fun read(buf: ByteBuffer): PlayableSegmentResolvedEvent {
    // The three Timestamp reads map by position to requestedAt, deliveredAt and requiredBefore.
    // They share one converter, so swapping two of them in either method would silently swap their
    // values.
    return PlayableSegmentResolvedEvent(
      FfiConverterTypeSegmentUri.read(buf),
      FfiConverterTypeTimestamp.read(buf),
      FfiConverterTypeTimestamp.read(buf),
      FfiConverterTypeTimestamp.read(buf),
      FfiConverterTypeDeliveredBy.read(buf),
      FfiConverterTypePlayableSegmentWithHeaders.read(buf),
    )
  }

  override fun allocationSize(value: PlayableSegmentResolvedEvent) = (
      FfiConverterTypeSegmentUri.allocationSize(value.`uri`)
      + FfiConverterTypeTimestamp.allocationSize(value.`requestedAt`)
      + FfiConverterTypeTimestamp.allocationSize(value.`deliveredAt`)
      + FfiConverterTypeTimestamp.allocationSize(value.`requiredBefore`)
      + FfiConverterTypeDeliveredBy.allocationSize(value.`deliveredBy`)
      + FfiConverterTypePlayableSegmentWithHeaders.allocationSize(value.`response`)
  )

  override fun write(value: PlayableSegmentResolvedEvent, buf: ByteBuffer) {
    FfiConverterTypeSegmentUri.write(value.`uri`, buf)
    FfiConverterTypeTimestamp.write(value.`requestedAt`, buf)
    FfiConverterTypeTimestamp.write(value.`deliveredAt`, buf)
    FfiConverterTypeTimestamp.write(value.`requiredBefore`, buf)
    FfiConverterTypeDeliveredBy.write(value.`deliveredBy`, buf)
    FfiConverterTypePlayableSegmentWithHeaders.write(value.`response`, buf)
  }
}
