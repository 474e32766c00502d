/*
 * Sealed union holding either a TimerEvent or a PingEvent in field v1.
 */
package uniffi.peer_core

sealed class SystemEvent {
    
    data class Timer(
        val v1: TimerEvent) : SystemEvent() {
        companion object
        
    }
    
    data class Ping(
        val v1: PingEvent) : SystemEvent() {
        companion object
        
    }
    
    companion object
}
