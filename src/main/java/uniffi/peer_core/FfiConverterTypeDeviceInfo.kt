/*
 * Converts DeviceInfo to and from a byte buffer as its seven fields laid end to end, with no tag.
 * Each field goes through its own converter, and the order must be the same in read,
 * allocationSize and write.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeDeviceInfo: FfiConverterRustBuffer<DeviceInfo> {
    override fun read(buf: ByteBuffer): DeviceInfo {
        // The arguments are positional. clientId and userAgent are both plain Strings, so swapping
        // their reads would not fail; the two values would simply trade places.
        return DeviceInfo(
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypePlayerMetrics.read(buf),
            FfiConverterTypePlaybackMetrics.read(buf),
            FfiConverterTypeNodeInfo.read(buf),
        )
    }

    /**
     * The size is the plain sum of the field sizes. The record has no tag, so nothing is added for
     * one.
     */
    override fun allocationSize(value: DeviceInfo): ULong = (
            FfiConverterOptionalString.allocationSize(value.`streamId`)
                    + FfiConverterString.allocationSize(value.`clientId`)
                    + FfiConverterString.allocationSize(value.`userAgent`)
                    + FfiConverterBoolean.allocationSize(value.`isCdnConnection`)
                    + FfiConverterTypePlayerMetrics.allocationSize(value.`playerMetrics`)
                    + FfiConverterTypePlaybackMetrics.allocationSize(value.`playbackMetrics`)
                    + FfiConverterTypeNodeInfo.allocationSize(value.`nodeInfo`)
            )

    override fun write(value: DeviceInfo, buf: ByteBuffer) {
        // streamId goes through the optional converter, so a null streamId is still encoded.
        FfiConverterOptionalString.write(value.`streamId`, buf)
        FfiConverterString.write(value.`clientId`, buf)
        FfiConverterString.write(value.`userAgent`, buf)
        FfiConverterBoolean.write(value.`isCdnConnection`, buf)
        FfiConverterTypePlayerMetrics.write(value.`playerMetrics`, buf)
        FfiConverterTypePlaybackMetrics.write(value.`playbackMetrics`, buf)
        FfiConverterTypeNodeInfo.write(value.`nodeInfo`, buf)
    }
}
