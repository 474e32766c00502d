/*
 * Serializes a CmcdVersion? as a flag byte plus, when non-null, the encoding from
 * FfiConverterTypeCMCDVersion, so null takes exactly one byte.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeCMCDVersion: FfiConverterRustBuffer<CmcdVersion?> {
    override fun read(buf: ByteBuffer): CmcdVersion? {
        // Reading the flag advances the buffer by one byte, and for a nonzero flag the inner
        // converter continues from the next position.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeCMCDVersion.read(buf)
    }

    override fun allocationSize(value: CmcdVersion?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeCMCDVersion.allocationSize(value)
        }
    }

    override fun write(value: CmcdVersion?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeCMCDVersion.write(value, buf)
        }
    }
}
