/*
 * Encodes a nullable BufferLengthMs as a presence byte: 0 for null, or 1 followed by the wrapped
 * milliseconds value.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeBufferLengthMs: FfiConverterRustBuffer<BufferLengthMs?> {
    override fun read(buf: ByteBuffer): BufferLengthMs? {
        // Any nonzero flag counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBufferLengthMs.read(buf)
    }

    override fun allocationSize(value: BufferLengthMs?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value takes 1 + 8 = 9 bytes, since it is one ULong.
            return 1UL + FfiConverterTypeBufferLengthMs.allocationSize(value)
        }
    }

    override fun write(value: BufferLengthMs?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeBufferLengthMs.write(value, buf)
        }
    }
}
