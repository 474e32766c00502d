package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * The wire form is a 4-byte tag from 1 to 5, followed by the variant's fields. Any other tag
 * throws instead of being mapped to a default.
 */
public object FfiConverterTypeOrchestrationEvent: FfiConverterRustBuffer<OrchestrationEvent> {
    override fun read(buf: ByteBuffer): OrchestrationEvent {
        return when(buf.getInt()) {
            1 -> OrchestrationEvent.MessageReceived(
                FfiConverterString.read(buf),
                )
            2 -> OrchestrationEvent.Stream(
                FfiConverterTypeOrchestrationStreamEvent.read(buf),
                )
            3 -> OrchestrationEvent.Signals(
                FfiConverterTypeOrchestrationSignalEvent.read(buf),
                )
            // The consumer ID is read before the stream ID, matching the order write emits them.
            4 -> OrchestrationEvent.StreamConsumerAllocated(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeStreamId.read(buf),
                )
            5 -> OrchestrationEvent.DisconnectFromPeerMessageReceived(
                FfiConverterTypeRillaSessionId.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch is 4 bytes for the tag plus its fields' sizes. It must equal what write emits,
     * or the allocated buffer will not fit the written bytes.
     */
    override fun allocationSize(value: OrchestrationEvent) = when(value) {
        is OrchestrationEvent.MessageReceived -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.message)
                )
        }
        is OrchestrationEvent.Stream -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeOrchestrationStreamEvent.allocationSize(value.v1)
                )
        }
        is OrchestrationEvent.Signals -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeOrchestrationSignalEvent.allocationSize(value.v1)
                )
        }
        is OrchestrationEvent.StreamConsumerAllocated -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterTypeStreamId.allocationSize(value.streamId)
                )
        }
        is OrchestrationEvent.DisconnectFromPeerMessageReceived -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeRillaSessionId.allocationSize(value.peerId)
                )
        }
    }

    override fun write(value: OrchestrationEvent, buf: ByteBuffer) {
        when(value) {
            is OrchestrationEvent.MessageReceived -> {
                buf.putInt(1)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is OrchestrationEvent.Stream -> {
                // Stream and Signals each carry a single nested event, so tags 2 and 3 alone tell
                // them apart and must match read.
                buf.putInt(2)
                FfiConverterTypeOrchestrationStreamEvent.write(value.v1, buf)
                Unit
            }
            is OrchestrationEvent.Signals -> {
                buf.putInt(3)
                FfiConverterTypeOrchestrationSignalEvent.write(value.v1, buf)
                Unit
            }
            is OrchestrationEvent.StreamConsumerAllocated -> {
                // The order here must match read: consumer ID first, then stream ID.
                buf.putInt(4)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterTypeStreamId.write(value.streamId, buf)
                Unit
            }
            is OrchestrationEvent.DisconnectFromPeerMessageReceived -> {
                // peerId is encoded with the RillaSessionId converter, and read decodes it with
                // the same one.
                buf.putInt(5)
                FfiConverterTypeRillaSessionId.write(value.peerId, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
