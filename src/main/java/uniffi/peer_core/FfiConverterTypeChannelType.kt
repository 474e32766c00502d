/*
 * Encodes a ChannelType as a 4-byte int equal to its ordinal plus one.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeChannelType: FfiConverterRustBuffer<ChannelType> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting 1 undoes write's offset, so 1 maps to the first constant. A 0 or too large a
        // value gives an out-of-range index, which is rethrown below.
        ChannelType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ChannelType) = 4UL

    override fun write(value: ChannelType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
