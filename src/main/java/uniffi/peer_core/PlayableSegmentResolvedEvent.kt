/*
 * Records a resolved segment's uri, three timestamps, who delivered it, and the response with its
 * headers.
 */
package uniffi.peer_core

data class PlayableSegmentResolvedEvent (
    var `uri`: SegmentUri, 
    var `requestedAt`: Timestamp, 
    var `deliveredAt`: Timestamp, 
    var `requiredBefore`: Timestamp, 
    var `deliveredBy`: DeliveredBy, 
    var `response`: PlayableSegmentWithHeaders
) {
    companion object
}
