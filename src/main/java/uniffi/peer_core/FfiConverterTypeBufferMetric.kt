/*
 * Serializes a BufferMetric to and from a byte buffer crossing the FFI boundary, as three unsigned
 * longs followed by two doubles. The read, allocationSize and write methods must walk the fields
 * in the same order, because the buffer carries no field names.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeBufferMetric : FfiConverterRustBuffer<BufferMetric> {
    override fun read(buf: ByteBuffer): BufferMetric {
        // Arguments are positional, so their order must match BufferMetric's constructor
        // parameters and the order write uses.
        return BufferMetric(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: BufferMetric) = (
            FfiConverterULong.allocationSize(value.startTime) +
            FfiConverterULong.allocationSize(value.endTime) +
            FfiConverterULong.allocationSize(value.durationMs) +
            FfiConverterDouble.allocationSize(value.playbackTime) +
            FfiConverterDouble.allocationSize(value.playbackRate)
    )

    override fun write(value: BufferMetric, buf: ByteBuffer) {
            FfiConverterULong.write(value.startTime, buf)
            FfiConverterULong.write(value.endTime, buf)
            FfiConverterULong.write(value.durationMs, buf)
            FfiConverterDouble.write(value.playbackTime, buf)
            FfiConverterDouble.write(value.playbackRate, buf)
    }
}
