package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypePeerConsumerEvent : FfiConverterRustBuffer<PeerConsumerEvent> {
    /**
     * The leading Int picks the variant. Tags run from 1 to 8 and must match the numbers put by
     * write. An unknown tag throws, because the bytes after it have no known layout.
     */
    override fun read(buf: ByteBuffer): PeerConsumerEvent = when(buf.getInt()) {
        1 -> PeerConsumerEvent.DataChannelsEstablished(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterSequenceTypeChannel.read(buf),
        )
        2 -> PeerConsumerEvent.DataChannelClosed(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterString.read(buf),
        )
        // message comes before channelLabel, both here and in write. Both are strings, so swapping
        // them would not fail. It would only mix up the values.
        3 -> PeerConsumerEvent.DataChannelFailed(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeDataChannelErrorDetail.read(buf),
        )
        4 -> PeerConsumerEvent.OfferCreationFailed(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterString.read(buf),
        )
        5 -> PeerConsumerEvent.Disconnected(
            FfiConverterTypeConsumerId.read(buf),
        )
        // The payload is read as raw bytes, not as a string, and it comes after channelLabel.
        6 -> PeerConsumerEvent.MessageReceived(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterByteArray.read(buf),
        )
        7 -> PeerConsumerEvent.SegmentMetaSendEnqueued(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterTypeMetaCursor.read(buf),
        )
        8 -> PeerConsumerEvent.SegmentChunkSendEnqueued(
            FfiConverterTypeConsumerId.read(buf),
            FfiConverterTypeSegmentCursor.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * This must equal the number of bytes write produces for the same value, or the buffer is
     * sized wrong. Example: Disconnected needs 4 bytes for the tag plus the size of consumerId. A
     * field added to a variant must be counted here as well as in read and write.
     */
    override fun allocationSize(value: PeerConsumerEvent) = when(value) {
        is PeerConsumerEvent.DataChannelsEstablished -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterSequenceTypeChannel.allocationSize(value.channels)
            )
        }
        is PeerConsumerEvent.DataChannelClosed -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterString.allocationSize(value.channelLabel)
            )
        }
        is PeerConsumerEvent.DataChannelFailed -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterString.allocationSize(value.message)
                + FfiConverterString.allocationSize(value.channelLabel)
                + FfiConverterTypeDataChannelErrorDetail.allocationSize(value.detail)
            )
        }
        is PeerConsumerEvent.OfferCreationFailed -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterString.allocationSize(value.message)
            )
        }
        is PeerConsumerEvent.Disconnected -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
            )
        }
        is PeerConsumerEvent.MessageReceived -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterString.allocationSize(value.channelLabel)
                + FfiConverterByteArray.allocationSize(value.message)
            )
        }
        is PeerConsumerEvent.SegmentMetaSendEnqueued -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterTypeMetaCursor.allocationSize(value.forCursor)
            )
        }
        is PeerConsumerEvent.SegmentChunkSendEnqueued -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeConsumerId.allocationSize(value.consumerId)
                + FfiConverterTypeSegmentCursor.allocationSize(value.forCursor)
            )
        }
    }

    /**
     * Each branch puts its tag first, then the fields in the order read expects them. A branch
     * whose tag or order differs from read corrupts every field after it.
     */
    override fun write(value: PeerConsumerEvent, buf: ByteBuffer) {
        when(value) {
            is PeerConsumerEvent.DataChannelsEstablished -> {
                buf.putInt(1)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterSequenceTypeChannel.write(value.channels, buf)
                // Unit gives every branch the same type, so the when below can serve as an
                // exhaustive expression.
                Unit
            }
            is PeerConsumerEvent.DataChannelClosed -> {
                buf.putInt(2)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterString.write(value.channelLabel, buf)
                Unit
            }
            is PeerConsumerEvent.DataChannelFailed -> {
                buf.putInt(3)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterString.write(value.message, buf)
                FfiConverterString.write(value.channelLabel, buf)
                FfiConverterTypeDataChannelErrorDetail.write(value.detail, buf)
                Unit
            }
            is PeerConsumerEvent.OfferCreationFailed -> {
                buf.putInt(4)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is PeerConsumerEvent.Disconnected -> {
                buf.putInt(5)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                Unit
            }
            is PeerConsumerEvent.MessageReceived -> {
                buf.putInt(6)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterString.write(value.channelLabel, buf)
                FfiConverterByteArray.write(value.message, buf)
                Unit
            }
            is PeerConsumerEvent.SegmentMetaSendEnqueued -> {
                buf.putInt(7)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterTypeMetaCursor.write(value.forCursor, buf)
                Unit
            }
            is PeerConsumerEvent.SegmentChunkSendEnqueued -> {
                buf.putInt(8)
                FfiConverterTypeConsumerId.write(value.consumerId, buf)
                FfiConverterTypeSegmentCursor.write(value.forCursor, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
