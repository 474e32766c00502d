/*
 * Sealed ping types: Ping carries an id, and Pong carries a counter beside its id.
 */
package uniffi.peer_core

sealed class PingEvent {
    
    data class Ping(
        val id: kotlin.UInt) : PingEvent() {
        companion object
    }
    
    data class Pong(
        val counter: kotlin.UInt, 
        val id: kotlin.UInt) : PingEvent() {
        companion object
    }
    companion object
}
