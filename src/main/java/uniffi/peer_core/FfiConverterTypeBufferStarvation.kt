/*
 * Encodes BufferStarvation, a wrapper around one Boolean, by handing reading, sizing and writing
 * to the Boolean converter, so it crosses the boundary as a bare flag.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeBufferStarvation : FfiConverterRustBuffer<BufferStarvation> {
    override fun read(buf: ByteBuffer): BufferStarvation {
        return BufferStarvation(
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: BufferStarvation) = (
            FfiConverterBoolean.allocationSize(value.value)
    )

    override fun write(value: BufferStarvation, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.value, buf)
    }
}
