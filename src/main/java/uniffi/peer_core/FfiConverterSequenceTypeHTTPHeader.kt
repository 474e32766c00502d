/*
 * Serialises a list of HttpHeader values by writing the count first and then each header through
 * FfiConverterTypeHTTPHeader.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * A 4-byte item count, then each item in order.
 */
public object FfiConverterSequenceTypeHTTPHeader: FfiConverterRustBuffer<List<HttpHeader>> {
    override fun read(buf: ByteBuffer): List<HttpHeader> {
        val len = buf.getInt()
        // Reads exactly len headers in order, keeping their order; a negative count makes the List
        // constructor throw.
        return List<HttpHeader>(len) {
            FfiConverterTypeHTTPHeader.read(buf)
        }
    }

    override fun allocationSize(value: List<HttpHeader>): ULong {
        val sizeForLength = 4UL
        // The total is the 4-byte count plus each header's own size; an empty list takes 4 bytes.
        val sizeForItems = value.map { FfiConverterTypeHTTPHeader.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<HttpHeader>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeHTTPHeader.write(it, buf)
        }
    }
}
