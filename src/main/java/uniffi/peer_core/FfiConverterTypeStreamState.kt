/*
 * Encodes the StreamState variants as a four-byte tag from 1 to 4. Every variant except
 * NotConnected follows the tag with one PlaylistId. Read switches on the tag to pick the variant
 * and to know whether more bytes follow. allocationSize adds the tag to any payload size, and
 * write emits the tag and then the payload. All three must agree on tag numbers and layout.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeStreamState : FfiConverterRustBuffer<StreamState>{
    override fun read(buf: ByteBuffer): StreamState {
        // An unknown tag, including 0, throws before any payload is read, so a bad tag is never
        // followed by a misread PlaylistId.
        return when(buf.getInt()) {
            1 -> StreamState.NotConnected
            2 -> StreamState.Connected(
                FfiConverterTypePlaylistId.read(buf),
                )
            3 -> StreamState.DisconnectingBeforeSwitchingTo(
                FfiConverterTypePlaylistId.read(buf),
                )
            4 -> StreamState.Connecting(
                FfiConverterTypePlaylistId.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the 4-byte tag plus the payload; for example, Connected with a PlaylistId sized
     * at 9 bytes needs 4 + 9 = 13.
     */
    override fun allocationSize(value: StreamState) = when(value) {
        is StreamState.NotConnected -> 4UL
        is StreamState.Connected -> (
            4UL + FfiConverterTypePlaylistId.allocationSize(value.v1)
        )
        is StreamState.DisconnectingBeforeSwitchingTo -> (
            4UL + FfiConverterTypePlaylistId.allocationSize(value.v1)
        )
        is StreamState.Connecting -> (
            4UL + FfiConverterTypePlaylistId.allocationSize(value.v1)
        )
    }

    override fun write(value: StreamState, buf: ByteBuffer) {
        when(value) {
            is StreamState.NotConnected -> {
                buf.putInt(1)
                Unit
            }
            is StreamState.Connected -> {
                buf.putInt(2)
                FfiConverterTypePlaylistId.write(value.v1, buf)
                Unit
            }
            is StreamState.DisconnectingBeforeSwitchingTo -> {
                buf.putInt(3)
                FfiConverterTypePlaylistId.write(value.v1, buf)
                Unit
            }
            is StreamState.Connecting -> {
                buf.putInt(4)
                FfiConverterTypePlaylistId.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
