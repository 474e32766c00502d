/*
 * Encodes EncodedBitrateKbps as its single value field only, so its bytes are exactly those of
 * IntegerKilobitsPerSecond, with no tag or prefix added.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeEncodedBitrateKbps: FfiConverterRustBuffer<EncodedBitrateKbps> {
    override fun read(buf: ByteBuffer): EncodedBitrateKbps {
        return EncodedBitrateKbps(
            FfiConverterTypeIntegerKilobitsPerSecond.read(buf),
        )
    }

    override fun allocationSize(value: EncodedBitrateKbps): ULong = (
            FfiConverterTypeIntegerKilobitsPerSecond.allocationSize(value.`value`)
            )

    override fun write(value: EncodedBitrateKbps, buf: ByteBuffer) {
        FfiConverterTypeIntegerKilobitsPerSecond.write(value.`value`, buf)
    }
}
