/*
 * Models three kinds of incoming segment data as a sealed hierarchy, so a `when` over
 * DeliveryReceivingEvent can cover every case without an else branch.
 */
package uniffi.peer_core

sealed class DeliveryReceivingEvent {
    data class SegmentFetchedFromOrigin(
        val uri: SegmentUri,
        val body: ByteArray,
        val headers: List<HttpHeader>
    ) : DeliveryReceivingEvent() {
        companion object
    }

    data class SegmentMetadataReceived(
        val uri: SegmentUri,
        val meta: SegmentMeta,
        val producerId: ProducerId
    ) : DeliveryReceivingEvent() {
        companion object
    }

    /**
     * Equality of these events compares the ByteArray by reference, not by content.
     */
    data class SegmentChunkReceived(
        val segmentId: SegmentId,
        val index: UInt,
        val totalChunks: UInt,
        val data: ByteArray,
        val producerId: ProducerId
    ) : DeliveryReceivingEvent() {
        companion object
    }

    /**
     * Empty companions let other code declare extension functions on these types.
     */
    companion object
}
