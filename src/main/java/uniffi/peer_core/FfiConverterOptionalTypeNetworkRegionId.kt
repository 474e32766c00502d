/*
 * Encodes an optional NetworkRegionId as a one-byte presence tag followed, only when a value is
 * present, by the FfiConverterTypeNetworkRegionId encoding; read, write and allocationSize must
 * all agree on this layout.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeNetworkRegionId: FfiConverterRustBuffer<NetworkRegionId?> {
    override fun read(buf: ByteBuffer): NetworkRegionId? {
        // Only a zero tag means null; any other byte value is treated as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeNetworkRegionId.read(buf)
    }

    override fun allocationSize(value: NetworkRegionId?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeNetworkRegionId.allocationSize(value)
        }
    }

    override fun write(value: NetworkRegionId?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeNetworkRegionId.write(value, buf)
        }
    }
}
