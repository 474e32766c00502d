package uniffi.peer_core

/**
 * Mutable position of a sender: which segment and sequence key come next, and whether it idles
 * after sending.
 */
data class MetaCursor (
        /**
     * Current segment being sent
     */var segmentId: SegmentId, 
        /**
     * Current sequence position
     */var sequenceKey: SequenceKey, 
        var idlingAfterSent: kotlin.Boolean) {
    companion object
}
