/*
 * Wraps a single Float: read, write and allocationSize each delegate straight to
 * FfiConverterFloat, so the wrapper adds no bytes of its own around the value.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlaybackRateCoefficient: FfiConverterRustBuffer<PlaybackRateCoefficient> {
    override fun read(buf: ByteBuffer): PlaybackRateCoefficient {
        return PlaybackRateCoefficient(
            FfiConverterFloat.read(buf),
        )
    }

    override fun allocationSize(value: PlaybackRateCoefficient) = (
            FfiConverterFloat.allocationSize(value.`value`)
    )

    override fun write(value: PlaybackRateCoefficient, buf: ByteBuffer) {
        FfiConverterFloat.write(value.`value`, buf)
    }
}
