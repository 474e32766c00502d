/*
 * Converts a NextSegmentRequiredEvent to and from a byte buffer by passing each of its five fields
 * to that field's own converter in one fixed order: uri, segment id, optional CMCD data,
 * reported-at time and required-before time. The allocation size is the sum of those five field
 * sizes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNextSegmentRequiredEvent: FfiConverterRustBuffer<NextSegmentRequiredEvent> {
    override fun read(buf: ByteBuffer): NextSegmentRequiredEvent {
        return NextSegmentRequiredEvent(
            FfiConverterTypeSegmentUri.read(buf),
            FfiConverterTypeSegmentId.read(buf),
            FfiConverterOptionalTypeCMCD_V1.read(buf),
            FfiConverterTypeTimestamp.read(buf),
            FfiConverterTypeTimestamp.read(buf),
        )
    }

    override fun allocationSize(value: NextSegmentRequiredEvent) = (
            FfiConverterTypeSegmentUri.allocationSize(value.uri)
            + FfiConverterTypeSegmentId.allocationSize(value.segmentId)
            + FfiConverterOptionalTypeCMCD_V1.allocationSize(value.cmcd)
            + FfiConverterTypeTimestamp.allocationSize(value.reportedAt)
            + FfiConverterTypeTimestamp.allocationSize(value.requiredBefore)
            )


    /**
     * The buffer holds no field tags, so write must keep read's order; swapping the two timestamp
     * writes would silently swap reportedAt and requiredBefore when the event is read back.
     */
    override fun write(value: NextSegmentRequiredEvent, buf: ByteBuffer) {
        FfiConverterTypeSegmentUri.write(value.uri, buf)
        FfiConverterTypeSegmentId.write(value.segmentId, buf)
        FfiConverterOptionalTypeCMCD_V1.write(value.cmcd, buf)
        FfiConverterTypeTimestamp.write(value.reportedAt, buf)
        FfiConverterTypeTimestamp.write(value.requiredBefore, buf)
    }
}
