/*
 * Encodes a ConsumerId exactly as the RillaSessionId it wraps, delegating all three operations to
 * that type's converter, so both share one byte layout.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeConsumerId : FfiConverterRustBuffer<ConsumerId> {
    override fun read(buf: ByteBuffer) =
        ConsumerId(
            FfiConverterTypeRillaSessionId.read(buf),
        )

    override fun allocationSize(value: ConsumerId) =
        FfiConverterTypeRillaSessionId.allocationSize(value.value)

    override fun write(value: ConsumerId, buf: ByteBuffer) {
            FfiConverterTypeRillaSessionId.write(value.value, buf)
    }
}
