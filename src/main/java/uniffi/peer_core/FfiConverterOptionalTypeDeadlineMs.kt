/*
 * Handles an optional DeadlineMs in a ByteBuffer by pairing a presence byte with
 * FfiConverterTypeDeadlineMs, which does the actual value encoding.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDeadlineMs: FfiConverterRustBuffer<DeadlineMs?> {
    override fun read(buf: ByteBuffer): DeadlineMs? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDeadlineMs.read(buf)
    }

    /**
     * Reports the number of bytes write will emit: 1 for null, otherwise 1 plus the inner size.
     */
    override fun allocationSize(value: DeadlineMs?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDeadlineMs.allocationSize(value)
        }
    }

    override fun write(value: DeadlineMs?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDeadlineMs.write(value, buf)
        }
    }
}
