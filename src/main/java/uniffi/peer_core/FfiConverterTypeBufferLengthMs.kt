/*
 * Encodes BufferLengthMs exactly as the IntegerMilliseconds it wraps, adding no bytes of its own.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeBufferLengthMs: FfiConverterRustBuffer<BufferLengthMs> {
    override fun read(buf: ByteBuffer): BufferLengthMs {
        return BufferLengthMs(
            FfiConverterTypeIntegerMilliseconds.read(buf),
        )
    }

    /**
     * Always 8 bytes, since the wrapped value is one ULong.
     */
    override fun allocationSize(value: BufferLengthMs) = (
            FfiConverterTypeIntegerMilliseconds.allocationSize(value.`value`)
    )

    override fun write(value: BufferLengthMs, buf: ByteBuffer) {
            FfiConverterTypeIntegerMilliseconds.write(value.`value`, buf)
    }
}
