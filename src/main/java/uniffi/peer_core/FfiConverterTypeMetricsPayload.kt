/*
 * Encodes a MetricsPayload as six fields written one after another: clientId, streamId,
 * deviceInfo, cdnMetric, webrtcMetric and createdAtSec. Each field goes through its own converter.
 * allocationSize adds up their sizes so the buffer can be sized before write fills it. read
 * decodes the fields in that same order and passes them to the constructor by position, so all
 * three methods must keep one field order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeMetricsPayload: FfiConverterRustBuffer<MetricsPayload> {
    override fun read(buf: ByteBuffer): MetricsPayload {
        return MetricsPayload(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeDeviceInfo.read(buf),
            FfiConverterTypeCDNUsageMetric.read(buf),
            FfiConverterTypeWebRTCUsageMetric.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * streamId goes through FfiConverterOptionalString rather than FfiConverterString, so its size
     * comes from the optional converter.
     */
    override fun allocationSize(value: MetricsPayload) = (
            FfiConverterString.allocationSize(value.clientId) +
            FfiConverterOptionalString.allocationSize(value.streamId) +
            FfiConverterTypeDeviceInfo.allocationSize(value.deviceInfo) +
            FfiConverterTypeCDNUsageMetric.allocationSize(value.cdnMetric) +
            FfiConverterTypeWebRTCUsageMetric.allocationSize(value.webrtcMetric) +
            FfiConverterULong.allocationSize(value.createdAtSec)
    )

    override fun write(value: MetricsPayload, buf: ByteBuffer) {
            FfiConverterString.write(value.clientId, buf)
            FfiConverterOptionalString.write(value.streamId, buf)
            FfiConverterTypeDeviceInfo.write(value.deviceInfo, buf)
            FfiConverterTypeCDNUsageMetric.write(value.cdnMetric, buf)
            FfiConverterTypeWebRTCUsageMetric.write(value.webrtcMetric, buf)
            FfiConverterULong.write(value.createdAtSec, buf)
    }
}
