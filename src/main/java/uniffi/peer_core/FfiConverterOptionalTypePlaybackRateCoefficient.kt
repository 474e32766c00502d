/*
 * Carries a nullable PlaybackRateCoefficient through a ByteBuffer as a presence byte and, when
 * present, the FfiConverterTypePlaybackRateCoefficient encoding; allocationSize gives the size of
 * the bytes that write then produces.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePlaybackRateCoefficient: FfiConverterRustBuffer<PlaybackRateCoefficient?> {
    override fun read(buf: ByteBuffer): PlaybackRateCoefficient? {
        // Any non-zero tag, not just 1, leads to decoding a PlaybackRateCoefficient.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePlaybackRateCoefficient.read(buf)
    }

    override fun allocationSize(value: PlaybackRateCoefficient?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypePlaybackRateCoefficient.allocationSize(value)
        }
    }

    override fun write(value: PlaybackRateCoefficient?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePlaybackRateCoefficient.write(value, buf)
        }
    }
}
