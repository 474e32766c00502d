/*
 * Carries an optional CmcdV1 through a ByteBuffer by putting a presence byte in front of whatever
 * FfiConverterTypeCMCD_V1 writes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeCMCD_V1: FfiConverterRustBuffer<CmcdV1?> {
    override fun read(buf: ByteBuffer): CmcdV1? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeCMCD_V1.read(buf)
    }

    override fun allocationSize(value: CmcdV1?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, if the inner converter reports 40 bytes, this returns 41, which matches
            // the tag plus payload that write emits.
            return 1UL + FfiConverterTypeCMCD_V1.allocationSize(value)
        }
    }

    override fun write(value: CmcdV1?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeCMCD_V1.write(value, buf)
        }
    }
}
