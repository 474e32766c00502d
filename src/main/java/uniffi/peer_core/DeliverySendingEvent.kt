/*
 * Closed set of per-consumer delivery events: metadata or segment cursor advances, and serialized
 * metadata text or chunk bytes bound to a cursor.
 */
package uniffi.peer_core

sealed class DeliverySendingEvent {
    data class MetadataCursorAdvanced(
        val consumerId: ConsumerId,
        val cursor: MetaCursor
    ) : DeliverySendingEvent() {
        companion object
    }

    data class SegmentCursorAdvanced(
        val consumerId: ConsumerId,
        val cursor: SegmentCursor
    ) : DeliverySendingEvent() {
        companion object
    }

    data class SegmentMetadataDeliverable(
        val consumerId: ConsumerId,
        val forCursor: MetaCursor,
        val serialized: String
    ) : DeliverySendingEvent() {
        companion object
    }

    /**
     * ByteArray is compared by reference in the generated equals and hashCode, so chunk events
     * with equal bytes still differ.
     */
    data class SegmentChunkDeliverable(
        val consumerId: ConsumerId,
        val forCursor: SegmentCursor,
        val serialized: ByteArray
    ) : DeliverySendingEvent() {
        companion object
    }

    companion object
}
