/*
 * Encodes and decodes DeliveryReceivingEvent values in a ByteBuffer as a leading Int tag (1, 2 or
 * 3) that picks the variant, followed by that variant's fields in a fixed order, each handled by
 * its own converter. read decodes, allocationSize predicts the byte count and write encodes. All
 * three must agree on tag numbers and field order, because every field converter works from the
 * shared buffer position left by the previous one.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

import kotlin.ULong
import kotlin.Unit

object FfiConverterTypeDeliveryReceivingEvent : FfiConverterRustBuffer<DeliveryReceivingEvent>{
    override fun read(buf: ByteBuffer): DeliveryReceivingEvent {
        // Reading the tag moves the position past its 4 bytes, so field reads begin right after
        // it. An unknown tag throws instead of returning a partial value.
        return when(buf.getInt()) {
            1 -> DeliveryReceivingEvent.SegmentFetchedFromOrigin(
                FfiConverterTypeSegmentUri.read(buf),
                FfiConverterByteArray.read(buf),
                FfiConverterSequenceTypeHTTPHeader.read(buf),
                )
            2 -> DeliveryReceivingEvent.SegmentMetadataReceived(
                FfiConverterTypeSegmentUri.read(buf),
                FfiConverterTypeSegmentMeta.read(buf),
                FfiConverterTypeProducerId.read(buf),
                )
            // index and totalChunks are both UInt and are decoded by position only, so swapping
            // them here or in write would still decode but would mix up the two values.
            3 -> DeliveryReceivingEvent.SegmentChunkReceived(
                FfiConverterTypeSegmentId.read(buf),
                FfiConverterUInt.read(buf),
                FfiConverterUInt.read(buf),
                FfiConverterByteArray.read(buf),
                FfiConverterTypeProducerId.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Sums the 4-byte tag and each field converter's own size, so a buffer can be sized before
     * write. For example, a SegmentMetadataReceived value needs 4 plus the uri, meta and
     * producerId sizes.
     */
    override fun allocationSize(value: DeliveryReceivingEvent): ULong {
        return when(value) {
            is DeliveryReceivingEvent.SegmentFetchedFromOrigin -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeSegmentUri.allocationSize(value.uri)
                    + FfiConverterByteArray.allocationSize(value.body)
                    + FfiConverterSequenceTypeHTTPHeader.allocationSize(value.headers)
                )
            }
            is DeliveryReceivingEvent.SegmentMetadataReceived -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeSegmentUri.allocationSize(value.uri)
                    + FfiConverterTypeSegmentMeta.allocationSize(value.meta)
                    + FfiConverterTypeProducerId.allocationSize(value.producerId)
                )
            }
            is DeliveryReceivingEvent.SegmentChunkReceived -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeSegmentId.allocationSize(value.segmentId)
                    + FfiConverterUInt.allocationSize(value.index)
                    + FfiConverterUInt.allocationSize(value.totalChunks)
                    + FfiConverterByteArray.allocationSize(value.data)
                    + FfiConverterTypeProducerId.allocationSize(value.producerId)
                )
            }
        }
    }

    /**
     * The buffer needs at least allocationSize(value) bytes remaining. Otherwise a ByteBuffer put
     * throws BufferOverflowException partway through, leaving the variant half written.
     */
    override fun write(value: DeliveryReceivingEvent, buf: ByteBuffer) {
        when(value) {
            is DeliveryReceivingEvent.SegmentFetchedFromOrigin -> {
                buf.putInt(1)
                FfiConverterTypeSegmentUri.write(value.uri, buf)
                FfiConverterByteArray.write(value.body, buf)
                FfiConverterSequenceTypeHTTPHeader.write(value.headers, buf)
                Unit
            }
            is DeliveryReceivingEvent.SegmentMetadataReceived -> {
                buf.putInt(2)
                FfiConverterTypeSegmentUri.write(value.uri, buf)
                FfiConverterTypeSegmentMeta.write(value.meta, buf)
                FfiConverterTypeProducerId.write(value.producerId, buf)
                Unit
            }
            is DeliveryReceivingEvent.SegmentChunkReceived -> {
                // This tag must stay 3 to match read, and the five field writes must keep the
                // order read decodes them in.
                buf.putInt(3)
                FfiConverterTypeSegmentId.write(value.segmentId, buf)
                FfiConverterUInt.write(value.index, buf)
                FfiConverterUInt.write(value.totalChunks, buf)
                FfiConverterByteArray.write(value.data, buf)
                FfiConverterTypeProducerId.write(value.producerId, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
