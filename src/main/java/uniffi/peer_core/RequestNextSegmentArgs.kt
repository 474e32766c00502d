/*
 * Holds the segment URI, headers and an optional millisecond timeout for a next-segment request.
 */
package uniffi.peer_core

data class RequestNextSegmentArgs (
    var `url`: SegmentUri, 
    var `headers`: List<HttpHeader>, 
    var `timeoutMs`: kotlin.UInt?
) {
    
    companion object
}
