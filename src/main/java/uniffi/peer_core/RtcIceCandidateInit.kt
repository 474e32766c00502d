/*
 * Holds the fields of one ICE candidate, each nullable so any may be absent.
 */
package uniffi.peer_core

data class RtcIceCandidateInit (
    var `candidate`: kotlin.String?, 
    var `sdpMlineIndex`: kotlin.UShort?, 
    var `sdpMid`: kotlin.String?, 
    var `usernameFragment`: kotlin.String?
) {
    companion object
}
