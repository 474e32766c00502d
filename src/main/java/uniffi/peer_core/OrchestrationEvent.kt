/*
 * Models orchestration events as a sealed hierarchy, so a `when` over OrchestrationEvent can be
 * exhaustive without an else branch.
 */
package uniffi.peer_core

sealed class OrchestrationEvent {
    data class MessageReceived(
        val message: kotlin.String
    ) : OrchestrationEvent() {
        companion object
    }
    
    /**
     * Stream and Signals only wrap another event type, so callers must match a second time to
     * reach the payload.
     */
    data class Stream(
        val v1: OrchestrationStreamEvent
    ) : OrchestrationEvent() {
        companion object
    }
    
    data class Signals(
        val v1: OrchestrationSignalEvent
    ) : OrchestrationEvent() {
        companion object
    }
    
    data class StreamConsumerAllocated(
        val consumerId: ConsumerId, 
        val streamId: StreamId
    ) : OrchestrationEvent() {
        companion object
    }
    
    data class DisconnectFromPeerMessageReceived(
        val peerId: RillaSessionId
    ) : OrchestrationEvent() {
        companion object
    }
    
    companion object
}
