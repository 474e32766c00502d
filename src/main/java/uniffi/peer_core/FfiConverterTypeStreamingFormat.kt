/*
 * Encodes StreamingFormat as a 4-byte tag that is one more than its ordinal.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeStreamingFormat: FfiConverterRustBuffer<StreamingFormat> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 maps to the first constant. A tag of 0, or one past the end, gives an index out of
        // range, which is rethrown as a RuntimeException.
        StreamingFormat.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: StreamingFormat) = 4UL

    override fun write(value: StreamingFormat, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
