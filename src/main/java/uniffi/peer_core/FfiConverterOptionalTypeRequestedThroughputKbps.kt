/*
 * Reads and writes RequestedThroughputKbps? as a presence byte plus, for non-null values, the
 * FfiConverterTypeRequestedThroughputKbps payload; read takes the bytes back in the same order
 * write put them.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRequestedThroughputKbps: FfiConverterRustBuffer<RequestedThroughputKbps?> {
    override fun read(buf: ByteBuffer): RequestedThroughputKbps? {
        // A 0 tag returns null without reading further, which leaves the buffer just past the tag
        // for whatever comes next.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRequestedThroughputKbps.read(buf)
    }

    override fun allocationSize(value: RequestedThroughputKbps?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRequestedThroughputKbps.allocationSize(value)
        }
    }

    override fun write(value: RequestedThroughputKbps?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRequestedThroughputKbps.write(value, buf)
        }
    }
}
