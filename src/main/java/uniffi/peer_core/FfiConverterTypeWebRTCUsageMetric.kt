/*
 * Serialises WebRtcUsageMetric as two ULongs in a fixed order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * Two ULongs, bandwidth before bytesReceived, laid out like CdnUsageMetric.
 */
object FfiConverterTypeWebRTCUsageMetric : FfiConverterRustBuffer<WebRtcUsageMetric> {
    override fun read(buf: ByteBuffer): WebRtcUsageMetric {
        // The fields are built positionally, so the first ULong read must be bandwidth, as write
        // puts it.
        return WebRtcUsageMetric(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Always 8 + 8 = 16 bytes.
     */
    override fun allocationSize(value: WebRtcUsageMetric) = (
            FfiConverterULong.allocationSize(value.bandwidth) +
            FfiConverterULong.allocationSize(value.bytesReceived)
    )

    override fun write(value: WebRtcUsageMetric, buf: ByteBuffer) {
            FfiConverterULong.write(value.bandwidth, buf)
            FfiConverterULong.write(value.bytesReceived, buf)
    }
}
