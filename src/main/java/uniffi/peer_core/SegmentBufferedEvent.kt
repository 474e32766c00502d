/*
 * Record of one buffered segment: its id, sequence key, URI and who delivered it.
 */
package uniffi.peer_core

// Namespace: peer_core
public data class SegmentBufferedEvent (
    var `segmentId`: SegmentId
    , var `sequenceKey`: SequenceKey
    , var `uri`: SegmentUri
    , var `deliveredBy`: DeliveredBy
    ) {
    public companion object
}
