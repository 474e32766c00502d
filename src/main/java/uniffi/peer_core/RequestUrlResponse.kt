/*
 * Pairs an OriginHttpResponse with a flag saying whether it came from the origin.
 */
package uniffi.peer_core

data class RequestUrlResponse (
    var `response`: OriginHttpResponse, 
    var `deliveredFromOrigin`: kotlin.Boolean
) {
    companion object
}
