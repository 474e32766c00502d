/*
 * Moves a CdnUsageMetric across the FFI boundary as two unsigned longs, bandwidth followed by
 * bytesReceived.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeCDNUsageMetric : FfiConverterRustBuffer<CdnUsageMetric> {
    override fun read(buf: ByteBuffer): CdnUsageMetric {
        // The first value read becomes bandwidth and the second becomes bytesReceived; both have
        // the same type, so swapping the order on one side silently exchanges the two numbers.
        return CdnUsageMetric(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: CdnUsageMetric) = (
            FfiConverterULong.allocationSize(value.bandwidth) +
            FfiConverterULong.allocationSize(value.bytesReceived)
    )

    override fun write(value: CdnUsageMetric, buf: ByteBuffer) {
            FfiConverterULong.write(value.bandwidth, buf)
            FfiConverterULong.write(value.bytesReceived, buf)
    }
}
