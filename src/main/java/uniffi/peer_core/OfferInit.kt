/*
 * Holds an offer's SDP text; `sdp` is a mutable `var`.
 */
package uniffi.peer_core

data class OfferInit (
    var sdp: kotlin.String
) {
    companion object
}
