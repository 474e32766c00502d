/*
 * Wraps FfiConverterTypeNextObjectRequest so that a nullable NextObjectRequest crosses the buffer
 * as a tag byte, 0 for null or 1 for present, followed by the payload when there is one.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeNextObjectRequest: FfiConverterRustBuffer<NextObjectRequest?> {
    override fun read(buf: ByteBuffer): NextObjectRequest? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeNextObjectRequest.read(buf)
    }

    override fun allocationSize(value: NextObjectRequest?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra byte counts the tag, so a payload needing n bytes reserves n + 1.
            return 1UL + FfiConverterTypeNextObjectRequest.allocationSize(value)
        }
    }

    override fun write(value: NextObjectRequest?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeNextObjectRequest.write(value, buf)
        }
    }
}
