/*
 * Pairs the origin HTTP response for a playlist request with a deliveredFromOrigin flag.
 */
package uniffi.peer_core

data class RequestPlaylistResponse (
    var `response`: OriginHttpResponse, 
    var `deliveredFromOrigin`: kotlin.Boolean
) {
    
    companion object
}
