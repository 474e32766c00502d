/*
 * Tracks a segment's send progress as sent versus total chunk counts, with a boolean idling flag.
 */
package uniffi.peer_core

// Namespace: peer_core
public data class SegmentCursor (
    var `segmentId`: SegmentId
    , var `sequenceKey`: SequenceKey
    , var `sentChunks`: kotlin.UInt
    , var `totalChunks`: kotlin.UInt
    , var `idlingAfterSent`: kotlin.Boolean
    ) {
    public companion object
}
