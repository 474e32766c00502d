/*
 * Defines a sealed set of delivery buffer events: buffered segment metadata, a buffered chunk of a
 * segment, or a wrapped whole-segment event, so a `when` over them can be exhaustive.
 */
package uniffi.peer_core

sealed class DeliveryBufferEvent {


    data class SegmentMetadataBuffered(
        val segmentId: SegmentId,
        val meta: SegmentMeta,
        val producerId: ProducerId
    ) : DeliveryBufferEvent() {
        companion object
    }

    /**
     * The generated equals and hashCode compare the data ByteArray by reference, so chunks with
     * equal bytes in separate arrays are unequal.
     */
    data class SegmentChunkBuffered (
        val segmentId: SegmentId,
        val index: kotlin.UInt,
        val totalChunks: kotlin.UInt,
        val data: kotlin.ByteArray,
        val producerId: ProducerId
    ) : DeliveryBufferEvent() {
        companion object
    }

    data class SegmentBuffered(
        val v1: SegmentBufferedEvent) : DeliveryBufferEvent() {
        companion object
    }

    

    companion object
}
