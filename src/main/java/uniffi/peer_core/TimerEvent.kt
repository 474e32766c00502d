/*
 * Sealed timer event with one case, Tick, which carries a Timestamp.
 */
package uniffi.peer_core

sealed class TimerEvent {
    
    data class Tick(
        val time: Timestamp) : TimerEvent() {
        companion object
        
    }
    
    companion object
}
