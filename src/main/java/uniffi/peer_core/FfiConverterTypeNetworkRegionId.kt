/*
 * Encodes a NetworkRegionId as nothing more than its single string value, so read, allocationSize
 * and write each delegate straight to the string converter, adding no tag or extra bytes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNetworkRegionId: FfiConverterRustBuffer<NetworkRegionId> {
    override fun read(buf: ByteBuffer): NetworkRegionId {
        return NetworkRegionId(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: NetworkRegionId) = (
            FfiConverterString.allocationSize(value.`value`)
    )

    override fun write(value: NetworkRegionId, buf: ByteBuffer) {
        FfiConverterString.write(value.`value`, buf)
    }
}
