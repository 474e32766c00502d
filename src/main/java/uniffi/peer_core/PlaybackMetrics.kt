/*
 * Mutable record of data used per source, WebRTC or CDN, plus each source's last request time.
 */
package uniffi.peer_core

data class PlaybackMetrics (
    var `webRtcDataUsed`: kotlin.ULong, 
    var `cdnDataUsed`: kotlin.ULong, 
    var `isPlayingFromCdn`: kotlin.Boolean, 
    var `lastCdnRequestTime`: kotlin.ULong, 
    var `lastWebRtcRequestTime`: kotlin.ULong
) {
    
    companion object
}
