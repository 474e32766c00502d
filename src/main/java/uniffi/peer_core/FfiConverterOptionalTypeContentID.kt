/*
 * Maps ContentId? to bytes and back: write emits 0 for null, or 1 followed by
 * FfiConverterTypeContentID's encoding, and read mirrors this by checking the first byte.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeContentID: FfiConverterRustBuffer<ContentId?> {
    override fun read(buf: ByteBuffer): ContentId? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeContentID.read(buf)
    }

    override fun allocationSize(value: ContentId?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeContentID.allocationSize(value)
        }
    }

    override fun write(value: ContentId?, buf: ByteBuffer) {
        if (value == null) {
            // A null ContentId writes nothing after the zero tag.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeContentID.write(value, buf)
        }
    }
}
