/*
 * Reads and writes a nullable StreamType behind a leading tag byte, leaving the value itself to
 * FfiConverterTypeStreamType.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeStreamType: FfiConverterRustBuffer<StreamType?> {
    override fun read(buf: ByteBuffer): StreamType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeStreamType.read(buf)
    }

    override fun allocationSize(value: StreamType?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeStreamType.allocationSize(value)
        }
    }

    override fun write(value: StreamType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the value so that read can consume it first and decide
            // whether any value bytes follow.
            buf.put(1)
            FfiConverterTypeStreamType.write(value, buf)
        }
    }
}
