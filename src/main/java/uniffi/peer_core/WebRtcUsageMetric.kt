/*
 * Pairs a bandwidth figure with a count of received bytes, both unsigned 64-bit.
 */
package uniffi.peer_core

data class WebRtcUsageMetric (
    var `bandwidth`: kotlin.ULong, 
    var `bytesReceived`: kotlin.ULong
) {
    companion object
}
