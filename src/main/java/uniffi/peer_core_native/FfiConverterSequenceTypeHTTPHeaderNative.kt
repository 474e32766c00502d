/*
 * Encodes a list of HttpHeaderNative as a count followed by each header, passing every element to
 * the header converter.
 */
package uniffi.peer_core_native

import java.nio.ByteBuffer

/**
 * A 4-byte item count, then each header in order.
 */
public object FfiConverterSequenceTypeHTTPHeaderNative: FfiConverterRustBuffer<List<HttpHeaderNative>> {
    override fun read(buf: ByteBuffer): List<HttpHeaderNative> {
        val len = buf.getInt()
        // Reads exactly len headers in order, so a count of zero yields an empty list.
        return List<HttpHeaderNative>(len) {
            FfiConverterTypeHTTPHeaderNative.read(buf)
        }
    }

    override fun allocationSize(value: List<HttpHeaderNative>): ULong {
        val sizeForLength = 4UL
        // Sums each header's size, so two headers need 4 bytes plus both of their sizes.
        val sizeForItems = value.map { FfiConverterTypeHTTPHeaderNative.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<HttpHeaderNative>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeHTTPHeaderNative.write(it, buf)
        }
    }
}
