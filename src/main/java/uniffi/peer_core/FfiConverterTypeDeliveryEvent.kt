package uniffi.peer_core

import java.nio.ByteBuffer

import kotlin.ULong
import kotlin.Unit

/**
 * Encodes each DeliveryEvent as a 4-byte Int tag followed by the payload of its one field. read,
 * allocationSize and write must agree on tag numbers and layout. Otherwise the reader loses its
 * place and every later value in the same buffer is misread.
 */
object FfiConverterTypeDeliveryEvent : FfiConverterRustBuffer<DeliveryEvent>{
    override fun read(buf: ByteBuffer): DeliveryEvent {
        // Tags are 1-based and tied to the variant, not to declaration order. Renumbering or
        // reusing one breaks any writer on the other side of the buffer. Any tag outside 1..8,
        // including 0, throws RuntimeException after the 4 tag bytes are consumed.
        return when(buf.getInt()) {
            1 -> DeliveryEvent.Receiving(
                FfiConverterTypeDeliveryReceivingEvent.read(buf),
                )
            2 -> DeliveryEvent.Buffer(
                FfiConverterTypeDeliveryBufferEvent.read(buf),
                )
            3 -> DeliveryEvent.Sending(
                FfiConverterTypeDeliverySendingEvent.read(buf),
                )
            4 -> DeliveryEvent.NextSegmentRequired(
                FfiConverterTypeNextSegmentRequiredEvent.read(buf),
                )
            5 -> DeliveryEvent.PlayableSegmentResolved(
                FfiConverterTypePlayableSegmentResolvedEvent.read(buf),
                )
            6 -> DeliveryEvent.NextSegmentRequestFailed(
                FfiConverterTypeNextSegmentRequestFailureEvent.read(buf),
                )
            7 -> DeliveryEvent.ConsumerReportedNextSegmentRequired(
                FfiConverterTypeConsumerReportedNextSegmentRequiredEvent.read(buf),
                )
            // Adding a variant needs a new unused tag here, a branch in allocationSize, and a
            // matching putInt in write.
            8 -> DeliveryEvent.CmcdReceived(
                FfiConverterTypeCMCD_V1.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The result sizes the buffer before write runs, so it must cover every byte write puts. The
     * 4UL is the tag. For example, a Buffer event whose payload needs 20 bytes needs 24.
     */
    override fun allocationSize(value: DeliveryEvent): ULong {
        return when(value) {
            is DeliveryEvent.Receiving -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeDeliveryReceivingEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.Buffer -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeDeliveryBufferEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.Sending -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeDeliverySendingEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.NextSegmentRequired -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeNextSegmentRequiredEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.PlayableSegmentResolved -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePlayableSegmentResolvedEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.NextSegmentRequestFailed -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeNextSegmentRequestFailureEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.ConsumerReportedNextSegmentRequired -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeConsumerReportedNextSegmentRequiredEvent.allocationSize(value.v1)
                )
            }
            is DeliveryEvent.CmcdReceived -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeCMCD_V1.allocationSize(value.v1)
                )
            }
        }
    }

    /**
     * The tag is written before the payload, mirroring read. If the payload were written first,
     * read would take its first 4 bytes as the tag.
     */
    override fun write(value: DeliveryEvent, buf: ByteBuffer) {
        when(value) {
            is DeliveryEvent.Receiving -> {
                // Must equal the Receiving tag in read; the same pairing holds for each branch
                // below.
                buf.putInt(1)
                FfiConverterTypeDeliveryReceivingEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.Buffer -> {
                buf.putInt(2)
                FfiConverterTypeDeliveryBufferEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.Sending -> {
                buf.putInt(3)
                FfiConverterTypeDeliverySendingEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.NextSegmentRequired -> {
                buf.putInt(4)
                FfiConverterTypeNextSegmentRequiredEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.PlayableSegmentResolved -> {
                buf.putInt(5)
                FfiConverterTypePlayableSegmentResolvedEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.NextSegmentRequestFailed -> {
                buf.putInt(6)
                FfiConverterTypeNextSegmentRequestFailureEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.ConsumerReportedNextSegmentRequired -> {
                buf.putInt(7)
                FfiConverterTypeConsumerReportedNextSegmentRequiredEvent.write(value.v1, buf)
                Unit
            }
            is DeliveryEvent.CmcdReceived -> {
                buf.putInt(8)
                FfiConverterTypeCMCD_V1.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
