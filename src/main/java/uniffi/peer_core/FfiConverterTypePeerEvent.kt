package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypePeerEvent : FfiConverterRustBuffer<PeerEvent> {
    /**
     * The outer tag picks the wrapper, and the wrapped event then reads its own tag. So a nested
     * event starts with two Ints.
     */
    override fun read(buf: ByteBuffer): PeerEvent = when(buf.getInt()) {
        1 -> PeerEvent.Producer(
            FfiConverterTypePeerProducerEvent.read(buf),
        )
        2 -> PeerEvent.Consumer(
            FfiConverterTypePeerConsumerEvent.read(buf),
        )
        3 -> PeerEvent.Negotiation(
            FfiConverterTypeNegotiationEvent.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Example: Consumer wrapping Disconnected needs 4 bytes for the outer tag, 4 bytes for the
     * inner tag, plus the size of consumerId.
     */
    override fun allocationSize(value: PeerEvent) = when(value) {
        is PeerEvent.Producer -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypePeerProducerEvent.allocationSize(value.v1)
            )
        }
        is PeerEvent.Consumer -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypePeerConsumerEvent.allocationSize(value.v1)
            )
        }
        is PeerEvent.Negotiation -> {
            (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeNegotiationEvent.allocationSize(value.v1)
            )
        }
    }

    /**
     * Tags 1 to 3 must stay in step with read. The inner converter writes its own tag right after
     * the outer one.
     */
    override fun write(value: PeerEvent, buf: ByteBuffer) {
        when(value) {
            is PeerEvent.Producer -> {
                buf.putInt(1)
                FfiConverterTypePeerProducerEvent.write(value.v1, buf)
                Unit
            }
            is PeerEvent.Consumer -> {
                buf.putInt(2)
                FfiConverterTypePeerConsumerEvent.write(value.v1, buf)
                Unit
            }
            is PeerEvent.Negotiation -> {
                buf.putInt(3)
                FfiConverterTypeNegotiationEvent.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
