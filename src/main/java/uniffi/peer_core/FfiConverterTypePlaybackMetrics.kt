/*
 * Converts PlaybackMetrics to and from a ByteBuffer as five fields laid end to end, with no tags
 * of their own: two ULongs, a Boolean, then two more ULongs. allocationSize adds up each field's
 * size so the buffer can be sized before write fills it.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlaybackMetrics: FfiConverterRustBuffer<PlaybackMetrics> {
    override fun read(buf: ByteBuffer): PlaybackMetrics {
        // Constructor arguments are positional, so these reads must follow write's order exactly;
        // swapping two ULong reads would still compile but would exchange the values.
        return PlaybackMetrics(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: PlaybackMetrics) = (
            FfiConverterULong.allocationSize(value.`webRtcDataUsed`) +
            FfiConverterULong.allocationSize(value.`cdnDataUsed`) +
            FfiConverterBoolean.allocationSize(value.`isPlayingFromCdn`) +
            FfiConverterULong.allocationSize(value.`lastCdnRequestTime`) +
            FfiConverterULong.allocationSize(value.`lastWebRtcRequestTime`)
    )

    override fun write(value: PlaybackMetrics, buf: ByteBuffer) {
        FfiConverterULong.write(value.`webRtcDataUsed`, buf)
        FfiConverterULong.write(value.`cdnDataUsed`, buf)
        FfiConverterBoolean.write(value.`isPlayingFromCdn`, buf)
        FfiConverterULong.write(value.`lastCdnRequestTime`, buf)
        FfiConverterULong.write(value.`lastWebRtcRequestTime`, buf)
    }
}
