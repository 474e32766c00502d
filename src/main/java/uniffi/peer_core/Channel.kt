/*
 * Names a channel by label; its RtcDataChannelInit settings may be null.
 */
package uniffi.peer_core

data class Channel(
    var `label`: kotlin.String, 
    var `init`: RtcDataChannelInit?
) {
    companion object
}
