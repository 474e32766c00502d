/*
 * Serializes a segment-buffered event as four fields in a row: segment id, sequence key, URI, and
 * who delivered it. read, allocationSize and write list the fields in the same order, and a change
 * to one of them must be mirrored in the other two.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSegmentBufferedEvent: FfiConverterRustBuffer<SegmentBufferedEvent> {
    /**
     * The calls rely on buf's position moving past each field as it is read, so each converter
     * starts where the previous one stopped.
     */
    override fun read(buf: ByteBuffer): SegmentBufferedEvent {
        return SegmentBufferedEvent(
            FfiConverterTypeSegmentId.read(buf),
            FfiConverterTypeSequenceKey.read(buf),
            FfiConverterTypeSegmentUri.read(buf),
            FfiConverterTypeDeliveredBy.read(buf),
        )
    }

    override fun allocationSize(value: SegmentBufferedEvent) = (
            FfiConverterTypeSegmentId.allocationSize(value.segmentId) +
            FfiConverterTypeSequenceKey.allocationSize(value.sequenceKey) +
            FfiConverterTypeSegmentUri.allocationSize(value.uri) +
            FfiConverterTypeDeliveredBy.allocationSize(value.deliveredBy)
    )

    override fun write(value: SegmentBufferedEvent, buf: ByteBuffer) {
            FfiConverterTypeSegmentId.write(value.segmentId, buf)
            FfiConverterTypeSequenceKey.write(value.sequenceKey, buf)
            FfiConverterTypeSegmentUri.write(value.uri, buf)
            FfiConverterTypeDeliveredBy.write(value.deliveredBy, buf)
    }
}
