/*
 * Describes one segment: its id, chunk count, byte length, HTTP headers, URI and sequence key.
 */
package uniffi.peer_core

// Namespace: peer_core
public data class SegmentMeta (
    var `segmentId`: SegmentId
    , var `totalChunks`: kotlin.UInt
    , var `byteLength`: kotlin.UInt
    , var `headers`: List<HttpHeader>
    , var `uri`: SegmentUri
    , var `sequenceKey`: SequenceKey
    ) {
    public companion object
}
