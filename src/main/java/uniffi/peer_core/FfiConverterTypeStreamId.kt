/*
 * Encodes a StreamId as its DSN immediately followed by its PlaylistId, with no separator or
 * length prefix between them.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeStreamId: FfiConverterRustBuffer<StreamId> {
    override fun read(buf: ByteBuffer): StreamId {
        return StreamId(
            FfiConverterTypeDSN.read(buf),
            FfiConverterTypePlaylistId.read(buf),
        )
    }

    override fun allocationSize(value: StreamId) = (
        FfiConverterTypeDSN.allocationSize(value.dsn) +
        FfiConverterTypePlaylistId.allocationSize(value.playlistId)
    )

    override fun write(value: StreamId, buf: ByteBuffer) {
        // Write order must match read, DSN first and then PlaylistId, since read consumes them by
        // position alone.
        FfiConverterTypeDSN.write(value.dsn, buf)
        FfiConverterTypePlaylistId.write(value.playlistId, buf)
    }
}
