/*
 * Converts a segment cursor made of a segment id, a sequence key, unsigned counts of sent and
 * total chunks, and an idle flag. Each method walks the fields in that order through per-field
 * converters, so the byte layout is the five encodings placed end to end.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSegmentCursor: FfiConverterRustBuffer<SegmentCursor> {
    override fun read(buf: ByteBuffer): SegmentCursor {
        // Nothing in the bytes labels the two UInt values, so they are told apart only by
        // position, and the constructor's argument order must match write's
        // sentChunks-then-totalChunks order.
        return SegmentCursor(
            FfiConverterTypeSegmentId.read(buf),
            FfiConverterTypeSequenceKey.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: SegmentCursor) = (
            FfiConverterTypeSegmentId.allocationSize(value.segmentId) +
            FfiConverterTypeSequenceKey.allocationSize(value.sequenceKey) +
            FfiConverterUInt.allocationSize(value.sentChunks) +
            FfiConverterUInt.allocationSize(value.totalChunks) +
            FfiConverterBoolean.allocationSize(value.idlingAfterSent)
    )

    override fun write(value: SegmentCursor, buf: ByteBuffer) {
            FfiConverterTypeSegmentId.write(value.segmentId, buf)
            FfiConverterTypeSequenceKey.write(value.sequenceKey, buf)
            FfiConverterUInt.write(value.sentChunks, buf)
            FfiConverterUInt.write(value.totalChunks, buf)
            FfiConverterBoolean.write(value.idlingAfterSent, buf)
    }
}
