/*
 * Serializes RenditionId as only its single value field through FfiConverterTypeCRC16Hash, so its
 * size and byte layout are exactly those of the wrapped value.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRenditionId: FfiConverterRustBuffer<RenditionId> {
    override fun read(buf: ByteBuffer): RenditionId {
        return RenditionId(
            FfiConverterTypeCRC16Hash.read(buf),
        )
    }

    override fun allocationSize(value: RenditionId) = (
            FfiConverterTypeCRC16Hash.allocationSize(value.value)
    )

    override fun write(value: RenditionId, buf: ByteBuffer) {
        FfiConverterTypeCRC16Hash.write(value.value, buf)
    }
}
