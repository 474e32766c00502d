/*
 * Maps RequestNextSegmentError to a 4-byte Int one greater than its ordinal, so the first constant
 * is written as 1 and read back by subtracting 1.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestNextSegmentError: FfiConverterRustBuffer<RequestNextSegmentError> {
    override fun read(buf: ByteBuffer) = try {
        RequestNextSegmentError.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RequestNextSegmentError) = 4UL

    override fun write(value: RequestNextSegmentError, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
