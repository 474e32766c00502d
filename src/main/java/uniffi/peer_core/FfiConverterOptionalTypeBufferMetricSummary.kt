/*
 * Wraps FfiConverterTypeBufferMetricSummary so that a BufferMetricSummary? can travel through a
 * ByteBuffer, with a leading flag byte saying whether a summary follows.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeBufferMetricSummary: FfiConverterRustBuffer<BufferMetricSummary?> {
    override fun read(buf: ByteBuffer): BufferMetricSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBufferMetricSummary.read(buf)
    }

    /**
     * The size must count the flag byte, so null costs 1 and a summary costs 1 plus its own
     * encoded size.
     */
    override fun allocationSize(value: BufferMetricSummary?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeBufferMetricSummary.allocationSize(value)
        }
    }

    override fun write(value: BufferMetricSummary?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeBufferMetricSummary.write(value, buf)
        }
    }
}
