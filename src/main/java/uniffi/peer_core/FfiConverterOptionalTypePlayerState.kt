/*
 * Converts an optional PlayerState for the buffer by putting a presence flag in front of the
 * FfiConverterTypePlayerState bytes, or writing the flag alone for null.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePlayerState: FfiConverterRustBuffer<PlayerState?> {
    override fun read(buf: ByteBuffer): PlayerState? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePlayerState.read(buf)
    }

    override fun allocationSize(value: PlayerState?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypePlayerState.allocationSize(value)
        }
    }

    override fun write(value: PlayerState?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Flag 1 tells read to decode a PlayerState from the bytes that follow.
            buf.put(1)
            FfiConverterTypePlayerState.write(value, buf)
        }
    }
}
