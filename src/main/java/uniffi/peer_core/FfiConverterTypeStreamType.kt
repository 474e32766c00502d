/*
 * Encodes a StreamType as a four-byte integer holding its ordinal plus one. Read subtracts one to
 * index values(), so 0 or a too-large number becomes a RuntimeException.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeStreamType: FfiConverterRustBuffer<StreamType> {
    override fun read(buf: ByteBuffer) = try {
        StreamType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: StreamType) = 4UL

    override fun write(value: StreamType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
