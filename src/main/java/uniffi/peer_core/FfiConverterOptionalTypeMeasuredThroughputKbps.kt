/*
 * Lets a nullable MeasuredThroughputKbps be written to and read from a ByteBuffer, with a single
 * leading byte marking the value as absent (0) or present (1).
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeMeasuredThroughputKbps: FfiConverterRustBuffer<MeasuredThroughputKbps?> {
    override fun read(buf: ByteBuffer): MeasuredThroughputKbps? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMeasuredThroughputKbps.read(buf)
    }

    override fun allocationSize(value: MeasuredThroughputKbps?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Adding 1 accounts for the flag byte. If this disagreed with write, a buffer sized
            // from it would end up too small or too large.
            return 1UL + FfiConverterTypeMeasuredThroughputKbps.allocationSize(value)
        }
    }

    override fun write(value: MeasuredThroughputKbps?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMeasuredThroughputKbps.write(value, buf)
        }
    }
}
