/*
 * Encodes ObjectType as a four-byte int equal to its ordinal plus one.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeObjectType: FfiConverterRustBuffer<ObjectType> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 1 selects values()[0]; a 0 or a too-large value throws.
        ObjectType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ObjectType) = 4UL

    override fun write(value: ObjectType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
