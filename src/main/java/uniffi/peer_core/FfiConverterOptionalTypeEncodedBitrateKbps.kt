/*
 * Converts EncodedBitrateKbps? to and from a ByteBuffer as a one-byte flag followed, for a present
 * value, by the bytes of FfiConverterTypeEncodedBitrateKbps.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeEncodedBitrateKbps: FfiConverterRustBuffer<EncodedBitrateKbps?> {
    override fun read(buf: ByteBuffer): EncodedBitrateKbps? {
        // Only a zero flag yields null. A 1, or any other nonzero byte, makes the inner converter
        // parse a bitrate from the bytes that follow.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeEncodedBitrateKbps.read(buf)
    }

    override fun allocationSize(value: EncodedBitrateKbps?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeEncodedBitrateKbps.allocationSize(value)
        }
    }

    override fun write(value: EncodedBitrateKbps?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeEncodedBitrateKbps.write(value, buf)
        }
    }
}
