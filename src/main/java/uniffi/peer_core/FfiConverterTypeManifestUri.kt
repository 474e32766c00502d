/*
 * Moves a ManifestUri across the FFI buffer as its wrapped value alone, handing every operation to
 * FfiConverterString so both share one encoding.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeManifestUri: FfiConverterRustBuffer<ManifestUri> {
    override fun read(buf: ByteBuffer): ManifestUri {
        return ManifestUri(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ManifestUri) = (
            FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: ManifestUri, buf: ByteBuffer) {
            FfiConverterString.write(value.value, buf)
    }
}
