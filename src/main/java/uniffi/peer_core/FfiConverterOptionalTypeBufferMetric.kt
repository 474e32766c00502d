/*
 * Encodes a nullable BufferMetric as a one-byte presence tag. Only when a value is present, the
 * bytes from FfiConverterTypeBufferMetric follow. read, write and allocationSize must agree on
 * this layout.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeBufferMetric: FfiConverterRustBuffer<BufferMetric?> {
    override fun read(buf: ByteBuffer): BufferMetric? {
        // Any nonzero tag counts as present, though write only ever emits 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBufferMetric.read(buf)
    }

    override fun allocationSize(value: BufferMetric?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeBufferMetric.allocationSize(value)
        }
    }

    override fun write(value: BufferMetric?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeBufferMetric.write(value, buf)
        }
    }
}
