/*
 * Reads and writes an optional BufferStarvation using a tag byte of 0 for null and 1 for a value,
 * and hands the value's own bytes to FfiConverterTypeBufferStarvation.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeBufferStarvation: FfiConverterRustBuffer<BufferStarvation?> {
    override fun read(buf: ByteBuffer): BufferStarvation? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBufferStarvation.read(buf)
    }

    override fun allocationSize(value: BufferStarvation?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeBufferStarvation.allocationSize(value)
        }
    }

    override fun write(value: BufferStarvation?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must be written before the payload because read consumes it first to decide
            // whether to parse any further.
            buf.put(1)
            FfiConverterTypeBufferStarvation.write(value, buf)
        }
    }
}
