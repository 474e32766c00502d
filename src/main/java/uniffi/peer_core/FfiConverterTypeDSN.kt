/*
 * Encodes a Dsn as its one UInt value through FfiConverterUInt, so read, write and sizing add
 * nothing beyond that integer.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeDSN : FfiConverterRustBuffer<Dsn> {
    override fun read(buf: ByteBuffer) =
        Dsn(
            FfiConverterUInt.read(buf),
        )

    override fun allocationSize(value: Dsn) =
        FfiConverterUInt.allocationSize(value.value)

    override fun write(value: Dsn, buf: ByteBuffer) {
            FfiConverterUInt.write(value.value, buf)
    }
}
