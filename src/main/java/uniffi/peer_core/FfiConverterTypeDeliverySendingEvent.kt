/*
 * Converts DeliverySendingEvent values to and from a byte buffer. A 4-byte integer tag from 1 to 4
 * picks the variant, and each of that variant's fields follows in order, written by its own
 * converter. read, allocationSize and write must agree on the tag numbers, the field order and the
 * field sizes. allocationSize gives the byte count that write fills, and read takes back exactly
 * what write produced.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeDeliverySendingEvent: FfiConverterRustBuffer<DeliverySendingEvent> {
    override fun read(buf: ByteBuffer): DeliverySendingEvent {
        // getInt takes the tag and moves the buffer position past it, so the field reads below
        // start right after the tag. Any tag other than 1 to 4 ends in the RuntimeException, and
        // no value is returned.
        return when(buf.getInt()) {
            // Tag 1 reads the consumer id and then a MetaCursor, in the same order that write puts
            // them for MetadataCursorAdvanced.
            1 -> DeliverySendingEvent.MetadataCursorAdvanced(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeMetaCursor.read(buf),
                )
            2 -> DeliverySendingEvent.SegmentCursorAdvanced(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeSegmentCursor.read(buf),
                )
            // The constructor arguments are positional, so the reads must stay in write's order.
            // Tag 3 pairs a MetaCursor with a String payload, while tag 4 pairs a SegmentCursor
            // with a byte array.
            3 -> DeliverySendingEvent.SegmentMetadataDeliverable(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeMetaCursor.read(buf),
                FfiConverterString.read(buf),
                )
            4 -> DeliverySendingEvent.SegmentChunkDeliverable(
                FfiConverterTypeConsumerId.read(buf),
                FfiConverterTypeSegmentCursor.read(buf),
                FfiConverterByteArray.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    // Each variant starts with a 4-byte tag, followed by its fields.
    override fun allocationSize(value: DeliverySendingEvent): ULong {
        // This when has no else branch, so a new DeliverySendingEvent variant will not compile
        // until it gets a case here. For example, SegmentMetadataDeliverable sizes to 4 plus the
        // sizes of its consumer id, its MetaCursor and its String.
        return when(value) {
            is DeliverySendingEvent.MetadataCursorAdvanced -> {
                (
                    4UL
                    + FfiConverterTypeConsumerId.allocationSize(value.`consumerId`)
                    + FfiConverterTypeMetaCursor.allocationSize(value.`cursor`)
                )
            }
            is DeliverySendingEvent.SegmentCursorAdvanced -> {
                (
                    4UL
                    + FfiConverterTypeConsumerId.allocationSize(value.`consumerId`)
                    + FfiConverterTypeSegmentCursor.allocationSize(value.`cursor`)
                )
            }
            is DeliverySendingEvent.SegmentMetadataDeliverable -> {
                (
                    4UL
                    + FfiConverterTypeConsumerId.allocationSize(value.`consumerId`)
                    + FfiConverterTypeMetaCursor.allocationSize(value.`forCursor`)
                    + FfiConverterString.allocationSize(value.`serialized`)
                )
            }
            is DeliverySendingEvent.SegmentChunkDeliverable -> {
                (
                    4UL
                    + FfiConverterTypeConsumerId.allocationSize(value.`consumerId`)
                    + FfiConverterTypeSegmentCursor.allocationSize(value.`forCursor`)
                    + FfiConverterByteArray.allocationSize(value.`serialized`)
                )
            }
        }
    }

    /**
     * Nothing pads the fields or prefixes the whole variant with a length. The buffer needs at
     * least allocationSize(value) bytes remaining, or a ByteBuffer put throws
     * BufferOverflowException.
     */
    override fun write(value: DeliverySendingEvent, buf: ByteBuffer) {
        when(value) {
            is DeliverySendingEvent.MetadataCursorAdvanced -> {
                buf.putInt(1)
                FfiConverterTypeConsumerId.write(value.`consumerId`, buf)
                FfiConverterTypeMetaCursor.write(value.`cursor`, buf)
                Unit
            }
            is DeliverySendingEvent.SegmentCursorAdvanced -> {
                buf.putInt(2)
                FfiConverterTypeConsumerId.write(value.`consumerId`, buf)
                FfiConverterTypeSegmentCursor.write(value.`cursor`, buf)
                Unit
            }
            is DeliverySendingEvent.SegmentMetadataDeliverable -> {
                buf.putInt(3)
                FfiConverterTypeConsumerId.write(value.`consumerId`, buf)
                FfiConverterTypeMetaCursor.write(value.`forCursor`, buf)
                FfiConverterString.write(value.`serialized`, buf)
                Unit
            }
            is DeliverySendingEvent.SegmentChunkDeliverable -> {
                // Tag 4 must match read's case 4. A chunk is written as its id, then its
                // SegmentCursor, then its raw bytes.
                buf.putInt(4)
                FfiConverterTypeConsumerId.write(value.`consumerId`, buf)
                FfiConverterTypeSegmentCursor.write(value.`forCursor`, buf)
                FfiConverterByteArray.write(value.`serialized`, buf)
                Unit
            }
        }
    }


}
