/*
 * Models a stream's connection state as a closed set: not connected, or connecting, connected or
 * disconnecting before switching, each carrying a PlaylistId.
 */
package uniffi.peer_core

sealed class StreamState {
    companion object
    
    object NotConnected : StreamState()
    
    data class Connected(
        val v1: PlaylistId) : StreamState() {
        companion object
        
    }
    
    data class DisconnectingBeforeSwitchingTo(
        val v1: PlaylistId) : StreamState() {
        companion object
        
    }
    
    data class Connecting(
        val v1: PlaylistId) : StreamState() {
        companion object
        
    }
    
}
