/*
 * Moves a ManifestId across the FFI buffer as its wrapped value alone, handing every operation to
 * FfiConverterTypeCRC16Hash so both share one encoding.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeManifestId: FfiConverterRustBuffer<ManifestId> {
    override fun read(buf: ByteBuffer): ManifestId {
        return ManifestId(
            FfiConverterTypeCRC16Hash.read(buf),
        )
    }

    override fun allocationSize(value: ManifestId) = (
            FfiConverterTypeCRC16Hash.allocationSize(value.value)
    )

    override fun write(value: ManifestId, buf: ByteBuffer) {
            FfiConverterTypeCRC16Hash.write(value.value, buf)
    }
}
