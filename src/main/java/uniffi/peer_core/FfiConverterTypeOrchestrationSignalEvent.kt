/*
 * Converts OrchestrationSignalEvent values to and from a byte buffer. Each variant is a 4-byte Int
 * tag (1 offer, 2 answer, 3 candidate) followed by its fields, and each field is handled by that
 * field type's own converter. allocationSize gives the byte count write will produce, so the
 * buffer can be sized first, and read consumes the same layout. Tags and field order must match
 * across all three methods, or every field after a mismatch decodes wrongly.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeOrchestrationSignalEvent: FfiConverterRustBuffer<OrchestrationSignalEvent> {
    override fun read(buf: ByteBuffer): OrchestrationSignalEvent {
        // The tag is consumed first, and any value other than 1, 2 or 3 (such as 0 or 4) falls to
        // the else branch and throws.
        return when(buf.getInt()) {
            1 -> OrchestrationSignalEvent.OfferReceived(
                FfiConverterTypeProducerId.read(buf),
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeOfferInit.read(buf),
                FfiConverterTypeStreamId.read(buf),
                )
            // In answers the sender is read as a ConsumerId and the receiver as a ProducerId, the
            // reverse of OfferReceived, matching the order write uses.
            2 -> OrchestrationSignalEvent.AnswerReceived(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeProducerId.read(buf),
                FfiConverterTypeAnswerInit.read(buf),
                )
            // Both ids share one converter, so swapping them here would still decode without error
            // but yield the wrong ids; the order must mirror write.
            3 -> OrchestrationSignalEvent.CandidateReceived(
                FfiConverterTypeRillaSessionId.read(buf),
                FfiConverterTypeRillaSessionId.read(buf),
                FfiConverterTypeRTCIceCandidateInit.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch is 4 bytes for the tag plus the field sizes. For example, a CandidateReceived
     * whose ids take 10 bytes each and whose candidate takes 30 needs 4 + 10 + 10 + 30 = 54 bytes.
     */
    override fun allocationSize(value: OrchestrationSignalEvent): ULong {
        return when(value) {
            is OrchestrationSignalEvent.OfferReceived -> (
                4UL
                + FfiConverterTypeProducerId.allocationSize(value.`senderId`)
                + FfiConverterTypeConsumerId.allocationSize(value.`receiverId`)
                + FfiConverterTypeOfferInit.allocationSize(value.`description`)
                + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
            )
            is OrchestrationSignalEvent.AnswerReceived -> (
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.`senderId`)
                + FfiConverterTypeProducerId.allocationSize(value.`receiverId`)
                + FfiConverterTypeAnswerInit.allocationSize(value.`description`)
            )
            is OrchestrationSignalEvent.CandidateReceived -> (
                4UL
                + FfiConverterTypeRillaSessionId.allocationSize(value.`senderId`)
                + FfiConverterTypeRillaSessionId.allocationSize(value.`receiverId`)
                + FfiConverterTypeRTCIceCandidateInit.allocationSize(value.`candidate`)
            )
        }
    }

    override fun write(value: OrchestrationSignalEvent, buf: ByteBuffer) {
        when(value) {
            is OrchestrationSignalEvent.OfferReceived -> {
                buf.putInt(1)
                FfiConverterTypeProducerId.write(value.`senderId`, buf)
                FfiConverterTypeConsumerId.write(value.`receiverId`, buf)
                FfiConverterTypeOfferInit.write(value.`description`, buf)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                Unit
            }
            is OrchestrationSignalEvent.AnswerReceived -> {
                buf.putInt(2)
                FfiConverterTypeConsumerId.write(value.`senderId`, buf)
                FfiConverterTypeProducerId.write(value.`receiverId`, buf)
                FfiConverterTypeAnswerInit.write(value.`description`, buf)
                Unit
            }
            is OrchestrationSignalEvent.CandidateReceived -> {
                buf.putInt(3)
                FfiConverterTypeRillaSessionId.write(value.`senderId`, buf)
                FfiConverterTypeRillaSessionId.write(value.`receiverId`, buf)
                FfiConverterTypeRTCIceCandidateInit.write(value.`candidate`, buf)
                Unit
            }
        }
    }
}
