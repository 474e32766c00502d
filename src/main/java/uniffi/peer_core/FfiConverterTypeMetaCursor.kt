/*
 * Encodes a MetaCursor as three fields in a row, segment id, sequence key and then the
 * idlingAfterSent flag, with nothing between them.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeMetaCursor: FfiConverterRustBuffer<MetaCursor> {
    /**
     * The three reads feed the constructor by position, so their order must match write exactly; a
     * swap would misparse every byte after it.
     */
    override fun read(buf: ByteBuffer): MetaCursor {
        return MetaCursor(
            FfiConverterTypeSegmentId.read(buf),
            FfiConverterTypeSequenceKey.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size is the sum of the three field sizes, which must equal what write puts into the
     * buffer.
     */
    override fun allocationSize(value: MetaCursor) = (
            FfiConverterTypeSegmentId.allocationSize(value.segmentId) +
            FfiConverterTypeSequenceKey.allocationSize(value.sequenceKey) +
            FfiConverterBoolean.allocationSize(value.idlingAfterSent)
    )

    override fun write(value: MetaCursor, buf: ByteBuffer) {
            FfiConverterTypeSegmentId.write(value.segmentId, buf)
            FfiConverterTypeSequenceKey.write(value.sequenceKey, buf)
            FfiConverterBoolean.write(value.idlingAfterSent, buf)
    }
}
