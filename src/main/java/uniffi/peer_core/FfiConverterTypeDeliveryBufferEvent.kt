/*
 * Serializes DeliveryBufferEvent as a 4-byte tag that picks one of three variants, followed by
 * that variant's fields, each handled by its own converter. read takes fields in the same order
 * write emits them, and allocationSize sums the same pieces, so adding or reordering a field means
 * changing all three methods together. SegmentBuffered holds a whole SegmentBufferedEvent, whose
 * layout belongs to that converter.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeDeliveryBufferEvent : FfiConverterRustBuffer<DeliveryBufferEvent> {
    override fun read(buf: ByteBuffer): DeliveryBufferEvent {
        // Tag 1 is buffered metadata, 2 a buffered chunk and 3 a fully buffered segment; any other
        // tag throws RuntimeException.
        return when(buf.getInt()) {
            1 -> DeliveryBufferEvent.SegmentMetadataBuffered(
                FfiConverterTypeSegmentId.read(buf),
                FfiConverterTypeSegmentMeta.read(buf),
                FfiConverterTypeProducerId.read(buf),
                )
            // Fields come in the order segment id, index, totalChunks, data, producer id. The two
            // UInts are read index first, so swapping them in either read or write would quietly
            // exchange chunk position and chunk count.
            2 -> DeliveryBufferEvent.SegmentChunkBuffered(
                FfiConverterTypeSegmentId.read(buf),
                FfiConverterUInt.read(buf),
                FfiConverterUInt.read(buf),
                FfiConverterByteArray.read(buf),
                FfiConverterTypeProducerId.read(buf),
                )
            3 -> DeliveryBufferEvent.SegmentBuffered(
                FfiConverterTypeSegmentBufferedEvent.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each case is 4 tag bytes plus the sizes of its fields. For example, a chunk is 4 + segment
     * id + two UInts + the byte array's size + producer id, where the byte array's size comes from
     * FfiConverterByteArray and so varies with the data.
     */
    override fun allocationSize(value: DeliveryBufferEvent) = when(value) {
        is DeliveryBufferEvent.SegmentMetadataBuffered -> {
            // Size of the Int value
            (
                4UL
                + FfiConverterTypeSegmentId.allocationSize(value.`segmentId`)
                + FfiConverterTypeSegmentMeta.allocationSize(value.`meta`)
                + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            )
        }
        is DeliveryBufferEvent.SegmentChunkBuffered -> {
            // Size of the Int value
            (
                4UL
                + FfiConverterTypeSegmentId.allocationSize(value.`segmentId`)
                + FfiConverterUInt.allocationSize(value.`index`)
                + FfiConverterUInt.allocationSize(value.`totalChunks`)
                + FfiConverterByteArray.allocationSize(value.`data`)
                + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            )
        }
        is DeliveryBufferEvent.SegmentBuffered -> {
            // Size of the Int value
            (
                4UL
                + FfiConverterTypeSegmentBufferedEvent.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: DeliveryBufferEvent, buf: ByteBuffer) {
        when(value) {
            is DeliveryBufferEvent.SegmentMetadataBuffered -> {
                buf.putInt(1)
                FfiConverterTypeSegmentId.write(value.`segmentId`, buf)
                FfiConverterTypeSegmentMeta.write(value.`meta`, buf)
                FfiConverterTypeProducerId.write(value.`producerId`, buf)
                Unit
            }
            is DeliveryBufferEvent.SegmentChunkBuffered -> {
                // The write order is tag, segment id, index, totalChunks, data, producer id,
                // exactly the order read consumes.
                buf.putInt(2)
                FfiConverterTypeSegmentId.write(value.`segmentId`, buf)
                FfiConverterUInt.write(value.`index`, buf)
                FfiConverterUInt.write(value.`totalChunks`, buf)
                FfiConverterByteArray.write(value.`data`, buf)
                FfiConverterTypeProducerId.write(value.`producerId`, buf)
                Unit
            }
            is DeliveryBufferEvent.SegmentBuffered -> {
                buf.putInt(3)
                FfiConverterTypeSegmentBufferedEvent.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
