/*
 * Converts PlaylistId as its ManifestId followed directly by its RenditionId, delegating each part
 * to that type's converter. The size is the sum of the two parts, and read must take them in the
 * same order that write puts them.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlaylistId: FfiConverterRustBuffer<PlaylistId> {
    override fun read(buf: ByteBuffer): PlaylistId {
        return PlaylistId(
            FfiConverterTypeManifestId.read(buf),
            FfiConverterTypeRenditionId.read(buf),
        )
    }

    override fun allocationSize(value: PlaylistId) = (
            FfiConverterTypeManifestId.allocationSize(value.`manifestId`) +
            FfiConverterTypeRenditionId.allocationSize(value.`renditionId`)
    )

    override fun write(value: PlaylistId, buf: ByteBuffer) {
        FfiConverterTypeManifestId.write(value.`manifestId`, buf)
        FfiConverterTypeRenditionId.write(value.`renditionId`, buf)
    }
}
