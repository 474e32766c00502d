/*
 * Encodes a segment id as its one unsigned 64-bit value and reads it back, so its encoding is
 * exactly that of the ULong.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSegmentId: FfiConverterRustBuffer<SegmentId> {
    override fun read(buf: ByteBuffer): SegmentId {
        return SegmentId(
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: SegmentId) = (
            FfiConverterULong.allocationSize(value.value)
    )

    override fun write(value: SegmentId, buf: ByteBuffer) {
            FfiConverterULong.write(value.value, buf)
    }
}
