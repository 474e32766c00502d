/*
 * Converts a BufferMetricSummary to and from a byte buffer as eight fields in a fixed order: a
 * count and durations, a buffering flag, then three optional values. The optional fields,
 * including a nested BufferMetric, go through their own optional converters, which decide how a
 * null is encoded.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeBufferMetricSummary : FfiConverterRustBuffer<BufferMetricSummary> {
    override fun read(buf: ByteBuffer): BufferMetricSummary {
        // Reading is positional, so a field added or reordered here must also move in
        // allocationSize and write, or every later field is decoded from the wrong bytes.
        return BufferMetricSummary(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeBufferMetric.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    /**
     * The size depends on which optional fields are set, and write must emit exactly the bytes
     * counted here, or the buffer sized from this total will not fit.
     */
    override fun allocationSize(value: BufferMetricSummary) = (
            FfiConverterUInt.allocationSize(value.totalBuffers) +
            FfiConverterULong.allocationSize(value.totalBufferDurationMs) +
            FfiConverterULong.allocationSize(value.longestBufferDurationMs) +
            FfiConverterDouble.allocationSize(value.averageBufferDuration) +
            FfiConverterBoolean.allocationSize(value.currentlyBuffering) +
            FfiConverterOptionalTypeBufferMetric.allocationSize(value.currentBuffer) +
            FfiConverterOptionalULong.allocationSize(value.lastBufferedTimestamp) +
            FfiConverterOptionalULong.allocationSize(value.lastBufferedDuration)
    )

    override fun write(value: BufferMetricSummary, buf: ByteBuffer) {
            FfiConverterUInt.write(value.totalBuffers, buf)
            FfiConverterULong.write(value.totalBufferDurationMs, buf)
            FfiConverterULong.write(value.longestBufferDurationMs, buf)
            FfiConverterDouble.write(value.averageBufferDuration, buf)
            FfiConverterBoolean.write(value.currentlyBuffering, buf)
            FfiConverterOptionalTypeBufferMetric.write(value.currentBuffer, buf)
            FfiConverterOptionalULong.write(value.lastBufferedTimestamp, buf)
            FfiConverterOptionalULong.write(value.lastBufferedDuration, buf)
    }
}
