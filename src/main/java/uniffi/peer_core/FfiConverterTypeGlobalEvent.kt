/*
 * Converts GlobalEvent to and from a byte buffer using a 4-byte tag from 1 to 5. Tags 1 to 4 each
 * wrap one nested event, and that event's own converter encodes the bytes after the tag. Tag 5,
 * CloseRequested, carries no data, so the tag alone is its whole encoding. The tag numbers in read
 * and write must stay paired.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeGlobalEvent: FfiConverterRustBuffer<GlobalEvent> {
    override fun read(buf: ByteBuffer): GlobalEvent {
        // After the tag is read, the matching nested converter takes over the rest of the bytes.
        // An unknown tag throws instead of returning a value.
        return when(buf.getInt()) {
            1 -> GlobalEvent.Peer(
                FfiConverterTypePeerEvent.read(buf),
                )
            2 -> GlobalEvent.System(
                FfiConverterTypeSystemEvent.read(buf),
                )
            3 -> GlobalEvent.Orchestration(
                FfiConverterTypeOrchestrationEvent.read(buf),
                )
            4 -> GlobalEvent.Delivery(
                FfiConverterTypeDeliveryEvent.read(buf),
                )
            // CloseRequested is used without a constructor call, so reading it consumes only the 4
            // tag bytes.
            5 -> GlobalEvent.CloseRequested
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    // Each variant starts with a 4-byte tag, followed by its fields.
    override fun allocationSize(value: GlobalEvent): ULong {
        // Each wrapping variant sizes to 4 plus its nested event's size. For example, a Peer event
        // whose PeerEvent needs 12 bytes gives 16.
        return when(value) {
            is GlobalEvent.Peer -> {
                (
                    4UL
                    + FfiConverterTypePeerEvent.allocationSize(value.`v1`)
                )
            }
            is GlobalEvent.System -> {
                (
                    4UL
                    + FfiConverterTypeSystemEvent.allocationSize(value.`v1`)
                )
            }
            is GlobalEvent.Orchestration -> {
                (
                    4UL
                    + FfiConverterTypeOrchestrationEvent.allocationSize(value.`v1`)
                )
            }
            is GlobalEvent.Delivery -> {
                (
                    4UL
                    + FfiConverterTypeDeliveryEvent.allocationSize(value.`v1`)
                )
            }
            is GlobalEvent.CloseRequested -> {
                // CloseRequested has no fields, so its size is just the tag's 4 bytes.
                4UL
            }
        }
    }

    /**
     * write puts the tag first and then hands the buffer to the nested converter, which keeps
     * writing from the current position.
     */
    override fun write(value: GlobalEvent, buf: ByteBuffer) {
        when(value) {
            is GlobalEvent.Peer -> {
                buf.putInt(1)
                FfiConverterTypePeerEvent.write(value.`v1`, buf)
                Unit
            }
            is GlobalEvent.System -> {
                buf.putInt(2)
                FfiConverterTypeSystemEvent.write(value.`v1`, buf)
                Unit
            }
            is GlobalEvent.Orchestration -> {
                buf.putInt(3)
                FfiConverterTypeOrchestrationEvent.write(value.`v1`, buf)
                Unit
            }
            is GlobalEvent.Delivery -> {
                buf.putInt(4)
                FfiConverterTypeDeliveryEvent.write(value.`v1`, buf)
                Unit
            }
            is GlobalEvent.CloseRequested -> {
                // Tag 5 is written with no following bytes, which matches read's case 5.
                buf.putInt(5)
                Unit
            }
        }
    }


}
