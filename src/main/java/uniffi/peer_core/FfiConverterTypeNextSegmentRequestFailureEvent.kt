/*
 * Converts a NextSegmentRequestFailureEvent to and from a RustBuffer as five fields laid back to
 * back with no tag: uri, segment id, two timestamps and the failure reason. read, allocationSize
 * and write walk the fields in the same order, and the total size is simply the sum of the field
 * sizes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNextSegmentRequestFailureEvent: FfiConverterRustBuffer<NextSegmentRequestFailureEvent> {
    override fun read(buf: ByteBuffer): NextSegmentRequestFailureEvent {
        return NextSegmentRequestFailureEvent(
            FfiConverterTypeSegmentUri.read(buf),
            FfiConverterTypeSegmentId.read(buf),
            FfiConverterTypeTimestamp.read(buf),
            FfiConverterTypeTimestamp.read(buf),
            FfiConverterTypeNextSegmentRequestFailureReason.read(buf),
        )
    }

    override fun allocationSize(value: NextSegmentRequestFailureEvent) = (
            FfiConverterTypeSegmentUri.allocationSize(value.`uri`) +
            FfiConverterTypeSegmentId.allocationSize(value.`segmentId`) +
            FfiConverterTypeTimestamp.allocationSize(value.`reportedAt`) +
            FfiConverterTypeTimestamp.allocationSize(value.`requiredBefore`) +
            FfiConverterTypeNextSegmentRequestFailureReason.allocationSize(value.`failureReason`)
    )

    override fun write(value: NextSegmentRequestFailureEvent, buf: ByteBuffer) {
        FfiConverterTypeSegmentUri.write(value.`uri`, buf)
        FfiConverterTypeSegmentId.write(value.`segmentId`, buf)
        // reportedAt comes before requiredBefore here and in read. Both share the timestamp
        // converter, so swapping the order in one place would silently exchange the two values
        // rather than fail.
        FfiConverterTypeTimestamp.write(value.`reportedAt`, buf)
        FfiConverterTypeTimestamp.write(value.`requiredBefore`, buf)
        FfiConverterTypeNextSegmentRequestFailureReason.write(value.`failureReason`, buf)
    }
}
