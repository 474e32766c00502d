/*
 * Wraps a single String: every method delegates to FfiConverterString, so the buffer holds exactly
 * what that converter writes for the value field.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlaylistUri: FfiConverterRustBuffer<PlaylistUri> {
    override fun read(buf: ByteBuffer): PlaylistUri {
        return PlaylistUri(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PlaylistUri) = (
            FfiConverterString.allocationSize(value.`value`)
    )

    override fun write(value: PlaylistUri, buf: ByteBuffer) {
        FfiConverterString.write(value.`value`, buf)
    }
}
