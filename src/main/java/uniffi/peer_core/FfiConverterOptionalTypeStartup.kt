/*
 * Encodes a nullable Startup as a tag byte, 0 for null and 1 for present, with
 * FfiConverterTypeStartup's bytes following only the 1.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeStartup: FfiConverterRustBuffer<Startup?> {
    override fun read(buf: ByteBuffer): Startup? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeStartup.read(buf)
    }

    /**
     * The size counts the tag byte, so null needs 1 byte and a present value needs 1 more than its
     * inner size.
     */
    override fun allocationSize(value: Startup?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeStartup.allocationSize(value)
        }
    }

    override fun write(value: Startup?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeStartup.write(value, buf)
        }
    }
}
