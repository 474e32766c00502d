/*
 * Holds one client's optional stream ID, device info, CDN and WebRTC usage metrics, and creation
 * time in seconds.
 */
package uniffi.peer_core

data class MetricsPayload (
    var clientId: kotlin.String, 
    var streamId: kotlin.String?, 
    var deviceInfo: DeviceInfo, 
    var cdnMetric: CdnUsageMetric, 
    var webrtcMetric: WebRtcUsageMetric, 
    var createdAtSec: kotlin.ULong
) {
    companion object
}
