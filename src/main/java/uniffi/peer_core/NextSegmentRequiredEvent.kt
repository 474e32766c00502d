package uniffi.peer_core

/**
 * cmcd is nullable; absent client data is null, not an empty object.
 */
data class NextSegmentRequiredEvent (
    var `uri`: SegmentUri, 
    var `segmentId`: SegmentId, 
    //Common Media Client Data, if any
    var `cmcd`: CmcdV1?, 
    var `reportedAt`: Timestamp, 
    var `requiredBefore`: Timestamp
) {
    companion object
}
