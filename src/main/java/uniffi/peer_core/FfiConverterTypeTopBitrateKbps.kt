/*
 * Encodes TopBitrateKbps exactly as the IntegerKilobitsPerSecond it wraps, adding no bytes of its
 * own.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeTopBitrateKbps: FfiConverterRustBuffer<TopBitrateKbps> {
    override fun read(buf: ByteBuffer): TopBitrateKbps {
        return TopBitrateKbps(
            FfiConverterTypeIntegerKilobitsPerSecond.read(buf),
        )
    }

    /**
     * Always 4 bytes, the size of the UInt inside.
     */
    override fun allocationSize(value: TopBitrateKbps) = (
            FfiConverterTypeIntegerKilobitsPerSecond.allocationSize(value.`value`)
    )

    override fun write(value: TopBitrateKbps, buf: ByteBuffer) {
            FfiConverterTypeIntegerKilobitsPerSecond.write(value.`value`, buf)
    }
}
