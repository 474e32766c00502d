/*
 * Records a failed segment request: its URI, id, failure reason and two timestamps, all mutable.
 */
package uniffi.peer_core

data class NextSegmentRequestFailureEvent (
    var `uri`: SegmentUri, 
    var `segmentId`: SegmentId, 
    var `reportedAt`: Timestamp, 
    var `requiredBefore`: Timestamp,
    var `failureReason`: NextSegmentRequestFailureReason
    
) {
    companion object
}
