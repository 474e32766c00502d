/*
 * Encodes a nullable SessionId as a one-byte presence tag, followed by the
 * FfiConverterTypeSessionID_ encoding only when the value is non-null.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSessionID_: FfiConverterRustBuffer<SessionId?> {
    override fun read(buf: ByteBuffer): SessionId? {
        // Only a zero tag means null; any other tag byte is taken as present, even though write
        // emits only 0 or 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSessionID_.read(buf)
    }

    override fun allocationSize(value: SessionId?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSessionID_.allocationSize(value)
        }
    }

    override fun write(value: SessionId?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSessionID_.write(value, buf)
        }
    }
}
