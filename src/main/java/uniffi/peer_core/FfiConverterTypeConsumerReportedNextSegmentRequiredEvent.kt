/*
 * Serializes the event as a consumer ID followed by the next-segment-required event it carries,
 * each through its own converter. The size is the sum of both parts, and read must consume them in
 * the order write emits them, since nothing in the buffer marks where one ends.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeConsumerReportedNextSegmentRequiredEvent : FfiConverterRustBuffer<ConsumerReportedNextSegmentRequiredEvent> {
    override fun read(buf: ByteBuffer) =
        ConsumerReportedNextSegmentRequiredEvent(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterTypeNextSegmentRequiredEvent.read(buf),
        )

    override fun allocationSize(value: ConsumerReportedNextSegmentRequiredEvent) = (
            FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterTypeNextSegmentRequiredEvent.allocationSize(value.message)
    )

    override fun write(value: ConsumerReportedNextSegmentRequiredEvent, buf: ByteBuffer) {
            FfiConverterTypeConsumerId.write(value.consumerId, buf)
            FfiConverterTypeNextSegmentRequiredEvent.write(value.message, buf)
    }
}
