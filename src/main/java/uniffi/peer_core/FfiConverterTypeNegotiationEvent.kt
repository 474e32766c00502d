/*
 * Converts a NegotiationEvent between its Kotlin form and the byte layout of a RustBuffer. Each
 * variant is encoded as a 4-byte integer tag from 1 to 6, followed by its fields, each serialized
 * in turn by the converter for that field's type. write emits the tag and then the fields.
 * allocationSize predicts how many bytes write will need, so the buffer can be sized before
 * writing. read consumes the same layout back, so all three must agree on tag numbers and field
 * order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNegotiationEvent: FfiConverterRustBuffer<NegotiationEvent> {
    override fun read(buf: ByteBuffer): NegotiationEvent {
        // getInt consumes the 4-byte tag, which leaves the buffer position at the first field; any
        // tag outside 1 to 6 throws instead of returning a value.
        return when(buf.getInt()) {
            // Fields are read by position in the order write puts them: sender producer id,
            // receiver consumer id, then the offer description.
            1 -> NegotiationEvent.OfferCreated(
                FfiConverterTypeProducerId.read(buf),
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeOfferInit.read(buf),
                )
            // Both ids use the same converter, so the first read is the sender and the second the
            // receiver; swapping them would still parse but would silently exchange the two.
            2 -> NegotiationEvent.CandidateCreated(
                FfiConverterTypeRillaSessionId.read(buf),
                FfiConverterTypeSenderRole.read(buf),
                FfiConverterTypeRillaSessionId.read(buf),
                FfiConverterTypeRTCIceCandidateInit.read(buf),
                )
            // The id types are the reverse of OfferCreated: here the sender is a consumer id and
            // the receiver a producer id.
            3 -> NegotiationEvent.AnswerCreated(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeProducerId.read(buf),
                FfiConverterTypeAnswerInit.read(buf),
                )
            4 -> NegotiationEvent.ConnectionToProducerEstablished(
                FfiConverterTypeProducerId.read(buf),
                FfiConverterTypeStreamId.read(buf),
                )
            5 -> NegotiationEvent.ConnectionToConsumerEstablished(
                FfiConverterTypeConsumerId.read(buf),
                )
            6 -> NegotiationEvent.NegotiationFailed(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeProducerId.read(buf),
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch adds 4 bytes for the tag to the sizes of its fields; for example, a
     * ConnectionToConsumerEstablished whose consumer id needs n bytes takes 4 + n bytes. A branch
     * that drifts from write would leave the buffer too small or too large.
     */
    override fun allocationSize(value: NegotiationEvent): ULong  = when(value) {
        is NegotiationEvent.OfferCreated -> (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`senderId`)
            + FfiConverterTypeConsumerId.allocationSize(value.`receiverId`)
            + FfiConverterTypeOfferInit.allocationSize(value.`description`)
        )
        is NegotiationEvent.CandidateCreated -> (
            4UL
            + FfiConverterTypeRillaSessionId.allocationSize(value.`senderId`)
            + FfiConverterTypeSenderRole.allocationSize(value.`senderRole`)
            + FfiConverterTypeRillaSessionId.allocationSize(value.`receiverId`)
            + FfiConverterTypeRTCIceCandidateInit.allocationSize(value.`candidate`)
        )
        is NegotiationEvent.AnswerCreated -> (
            4UL
            + FfiConverterTypeConsumerId.allocationSize(value.`senderId`)
            + FfiConverterTypeProducerId.allocationSize(value.`receiverId`)
            + FfiConverterTypeAnswerInit.allocationSize(value.`description`)
        )
        is NegotiationEvent.ConnectionToProducerEstablished -> (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
        )
        is NegotiationEvent.ConnectionToConsumerEstablished -> (
            4UL
            + FfiConverterTypeConsumerId.allocationSize(value.`consumerId`)
        )
        is NegotiationEvent.NegotiationFailed -> (
            4UL
            + FfiConverterTypeConsumerId.allocationSize(value.`consumerId`)
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterString.allocationSize(value.`error`)
        )
    }

    override fun write(value: NegotiationEvent, buf: ByteBuffer) {
        when(value) {
            is NegotiationEvent.OfferCreated -> {
                // Tag numbers must match those in read; renumbering one side alone makes read
                // decode the wrong variant or throw.
                buf.putInt(1)
                FfiConverterTypeProducerId.write(value.`senderId`, buf)
                FfiConverterTypeConsumerId.write(value.`receiverId`, buf)
                FfiConverterTypeOfferInit.write(value.`description`, buf)
                Unit
            }
            is NegotiationEvent.CandidateCreated -> {
                buf.putInt(2)
                // Same order as read: sender session id, sender role, receiver session id, then
                // the candidate.
                FfiConverterTypeRillaSessionId.write(value.`senderId`, buf)
                FfiConverterTypeSenderRole.write(value.`senderRole`, buf)
                FfiConverterTypeRillaSessionId.write(value.`receiverId`, buf)
                FfiConverterTypeRTCIceCandidateInit.write(value.`candidate`, buf)
                Unit
            }
            is NegotiationEvent.AnswerCreated -> {
                buf.putInt(3)
                FfiConverterTypeConsumerId.write(value.`senderId`, buf)
                FfiConverterTypeProducerId.write(value.`receiverId`, buf)
                FfiConverterTypeAnswerInit.write(value.`description`, buf)
                Unit
            }
            is NegotiationEvent.ConnectionToProducerEstablished -> {
                buf.putInt(4)
                FfiConverterTypeProducerId.write(value.`producerId`, buf)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                Unit
            }
            is NegotiationEvent.ConnectionToConsumerEstablished -> {
                buf.putInt(5)
                FfiConverterTypeConsumerId.write(value.`consumerId`, buf)
                Unit
            }
            is NegotiationEvent.NegotiationFailed -> {
                // The error text is written last, after both ids, matching the order in read.
                buf.putInt(6)
                FfiConverterTypeConsumerId.write(value.`consumerId`, buf)
                FfiConverterTypeProducerId.write(value.`producerId`, buf)
                FfiConverterString.write(value.`error`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
