/*
 * Converts a Crc16Hash to and from a buffer by passing its one UShort value to FfiConverterUShort,
 * adding no bytes of its own.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeCRC16Hash : FfiConverterRustBuffer<Crc16Hash> {
    override fun read(buf: ByteBuffer) =
        Crc16Hash(
            FfiConverterUShort.read(buf),
        )

    override fun allocationSize(value: Crc16Hash) =
        FfiConverterUShort.allocationSize(value.value)

    override fun write(value: Crc16Hash, buf: ByteBuffer) {
            FfiConverterUShort.write(value.value, buf)
    }
}
