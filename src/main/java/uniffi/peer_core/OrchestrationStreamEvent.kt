/*
 * Describes connection-lifecycle events as a sealed set, so a `when` over them can be exhaustive:
 * requests to connect or disconnect, and their outcomes, each carry the StreamId they concern.
 */
package uniffi.peer_core

sealed class OrchestrationStreamEvent{
    
    data class ConnectionRequested(val streamId: StreamId, val peering: PeeringConfig) : OrchestrationStreamEvent() {
        companion object
    }
    
    data class DisconnectionRequested(val streamId: StreamId) : OrchestrationStreamEvent() {
        companion object
    }
    
    data class ConnectionEstablished(val streamId: StreamId) : OrchestrationStreamEvent() {
        companion object
    }
    
    data class ConnectionFailed(val streamId: StreamId, val reason: ConnectionFailureReason) : OrchestrationStreamEvent() {
        companion object
    }
    
    data class Disconnected(val streamId: StreamId) : OrchestrationStreamEvent() {
        companion object
    }
    
    /**
     * Unlike the other cases, this carries no StreamId, only the new StreamState.
     */
    data class StreamStateChanged(val newState: StreamState) : OrchestrationStreamEvent() {
        companion object
    }
    
    companion object
    
}
