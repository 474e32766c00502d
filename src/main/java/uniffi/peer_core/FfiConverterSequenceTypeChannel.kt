/*
 * Serialises a list of Channel values by writing the count first and then each item through
 * FfiConverterTypeChannel.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * A 4-byte item count, then each item in order.
 */
public object FfiConverterSequenceTypeChannel: FfiConverterRustBuffer<List<Channel>> {
    override fun read(buf: ByteBuffer): List<Channel> {
        val len = buf.getInt()
        // Reads exactly len items in order; a negative count makes the List constructor throw.
        return List<Channel>(len) {
            FfiConverterTypeChannel.read(buf)
        }
    }

    override fun allocationSize(value: List<Channel>): ULong {
        val sizeForLength = 4UL
        // The total is the 4-byte count plus each item's own size; an empty list takes 4 bytes.
        val sizeForItems = value.map { FfiConverterTypeChannel.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Channel>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeChannel.write(it, buf)
        }
    }
}
