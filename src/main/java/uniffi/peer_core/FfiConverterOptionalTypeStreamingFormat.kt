/*
 * Serializes an optional StreamingFormat: write emits 0 for null, or 1 and then the
 * FfiConverterTypeStreamingFormat bytes, and read reverses that.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeStreamingFormat: FfiConverterRustBuffer<StreamingFormat?> {
    override fun read(buf: ByteBuffer): StreamingFormat? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeStreamingFormat.read(buf)
    }

    /**
     * allocationSize must match what write emits, so in the non-null case the tag byte is added on
     * top of the inner size.
     */
    override fun allocationSize(value: StreamingFormat?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeStreamingFormat.allocationSize(value)
        }
    }

    override fun write(value: StreamingFormat?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeStreamingFormat.write(value, buf)
        }
    }
}
