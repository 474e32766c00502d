/*
 * Maps ObjectType? to and from a byte buffer with a presence byte placed ahead of the
 * FfiConverterTypeObjectType encoding.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeObjectType: FfiConverterRustBuffer<ObjectType?> {
    override fun read(buf: ByteBuffer): ObjectType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeObjectType.read(buf)
    }

    override fun allocationSize(value: ObjectType?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, if the inner converter reports 4 bytes, a present value reserves 5.
            return 1UL + FfiConverterTypeObjectType.allocationSize(value)
        }
    }

    override fun write(value: ObjectType?, buf: ByteBuffer) {
        // Null writes only the 0 tag, which matches the 1UL that allocationSize returns.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeObjectType.write(value, buf)
        }
    }
}
