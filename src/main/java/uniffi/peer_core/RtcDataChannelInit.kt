/*
 * Data channel settings in which every field is nullable, so each one can be left unset.
 */
package uniffi.peer_core

data class RtcDataChannelInit (
    var `id`: kotlin.UShort?, 
    var `maxPacketLifeTime`: kotlin.UShort?, 
    var `maxRetransmits`: kotlin.UShort?, 
    var `negotiated`: kotlin.Boolean?, 
    var `ordered`: kotlin.Boolean?, 
    var `protocol`: kotlin.String?
) {
    companion object
}
