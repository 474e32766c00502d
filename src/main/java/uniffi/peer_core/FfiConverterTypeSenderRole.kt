/*
 * Encodes a SenderRole as a four-byte integer equal to its ordinal plus one, so the first constant
 * is 1. Read reverses this and rejects 0 or out-of-range numbers.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSenderRole: FfiConverterRustBuffer<SenderRole> {
    override fun read(buf: ByteBuffer) = try {
        SenderRole.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SenderRole) = 4UL

    override fun write(value: SenderRole, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
