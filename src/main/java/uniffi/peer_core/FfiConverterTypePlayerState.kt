/*
 * Encodes PlayerState as a 4-byte Int holding its ordinal plus one. read reverses this, so the
 * first constant travels as 1, and a 0 or too-large value fails.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlayerState: FfiConverterRustBuffer<PlayerState> {
    override fun read(buf: ByteBuffer) = try {
        PlayerState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // A 0 gives index -1, and that ArrayIndexOutOfBoundsException is caught here as an
        // IndexOutOfBoundsException.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PlayerState) = 4UL

    override fun write(value: PlayerState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
