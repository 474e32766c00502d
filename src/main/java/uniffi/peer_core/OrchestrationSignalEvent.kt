/*
 * Models incoming signaling messages as a sealed hierarchy of offers, answers and candidates.
 */
package uniffi.peer_core

sealed class OrchestrationSignalEvent {
    /**
     * An offer goes from a ProducerId to a ConsumerId and names its StreamId.
     */
    data class OfferReceived(
        val senderId: ProducerId, 
        val receiverId: ConsumerId, 
        val description: OfferInit, 
        val streamId: StreamId
    ) : OrchestrationSignalEvent() {
        companion object
    }
    
    /**
     * An answer reverses those two roles and carries no StreamId.
     */
    data class AnswerReceived(
        val senderId: ConsumerId, 
        val receiverId: ProducerId, 
        val description: AnswerInit
    ) : OrchestrationSignalEvent() {
        companion object
    }
    
    /**
     * Candidates use RillaSessionId on both ends instead of producer or consumer ids.
     */
    data class CandidateReceived(
        val senderId: RillaSessionId, 
        val receiverId: RillaSessionId, 
        val candidate: RtcIceCandidateInit
    ) : OrchestrationSignalEvent() {
        companion object
    }
    
    companion object
}
