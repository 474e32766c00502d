/*
 * Mutable device snapshot with an optional stream ID, client ID, user agent and CDN flag, plus
 * nested player, playback and node metrics.
 */
package uniffi.peer_core

data class DeviceInfo (
    var `streamId`: kotlin.String?, 
    var `clientId`: kotlin.String, 
    var `userAgent`: kotlin.String, 
    var `isCdnConnection`: kotlin.Boolean, 
    var `playerMetrics`: PlayerMetrics, 
    var `playbackMetrics`: PlaybackMetrics, 
    var `nodeInfo`: NodeInfo
) {
    companion object
}
