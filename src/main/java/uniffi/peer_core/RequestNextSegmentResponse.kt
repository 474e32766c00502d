/*
 * Pairs a next-segment response, a segment with its headers, with a deliveredFromOrigin flag.
 */
package uniffi.peer_core

data class RequestNextSegmentResponse (
    var `response`: PlayableSegmentWithHeaders, 
    var `deliveredFromOrigin`: kotlin.Boolean
) {
    
    companion object
}
