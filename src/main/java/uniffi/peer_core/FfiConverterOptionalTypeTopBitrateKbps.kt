/*
 * Wraps FfiConverterTypeTopBitrateKbps so that a null TopBitrateKbps can cross the buffer, with
 * one tag byte placed before the optional value.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTopBitrateKbps: FfiConverterRustBuffer<TopBitrateKbps?> {
    override fun read(buf: ByteBuffer): TopBitrateKbps? {
        // The tag is consumed before branching, so even on null the buffer position advances by
        // one byte.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTopBitrateKbps.read(buf)
    }

    override fun allocationSize(value: TopBitrateKbps?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTopBitrateKbps.allocationSize(value)
        }
    }

    override fun write(value: TopBitrateKbps?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTopBitrateKbps.write(value, buf)
        }
    }
}
