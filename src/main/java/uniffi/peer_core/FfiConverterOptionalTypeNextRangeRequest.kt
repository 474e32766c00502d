/*
 * Reads and writes a nullable NextRangeRequest with a leading flag byte and hands the payload to
 * FfiConverterTypeNextRangeRequest.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeNextRangeRequest: FfiConverterRustBuffer<NextRangeRequest?> {
    override fun read(buf: ByteBuffer): NextRangeRequest? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeNextRangeRequest.read(buf)
    }

    override fun allocationSize(value: NextRangeRequest?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeNextRangeRequest.allocationSize(value)
        }
    }

    override fun write(value: NextRangeRequest?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must be written before the payload, because read consumes it first to decide
            // whether to decode anything further.
            buf.put(1)
            FfiConverterTypeNextRangeRequest.write(value, buf)
        }
    }
}
