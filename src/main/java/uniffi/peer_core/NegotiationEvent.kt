/*
 * Models a negotiation between producers and consumers as a closed set of data-class variants, so
 * a Kotlin `when` over NegotiationEvent can be exhaustive without an else branch. Offers go from
 * producer to consumer, and answers go from consumer back to producer.
 */
package uniffi.peer_core

sealed class NegotiationEvent {
    data class OfferCreated(
        val senderId: ProducerId, 
        val receiverId: ConsumerId, 
        val description: OfferInit
    ) : NegotiationEvent() {
        companion object
    }
    /**
     * Unlike the offer and answer variants, this one addresses both ends by session id, and
     * senderRole records which side sent it.
     */
    data class CandidateCreated(
        val senderId: RillaSessionId, 
        val senderRole: SenderRole, 
        val receiverId: RillaSessionId, 
        val candidate: RtcIceCandidateInit
    ) : NegotiationEvent() {
        companion object
    }
    data class AnswerCreated(
        val senderId: ConsumerId, 
        val receiverId: ProducerId, 
        val description: AnswerInit
    ) : NegotiationEvent() {
        companion object
    }
    data class ConnectionToProducerEstablished(
        val producerId: ProducerId, 
        val streamId: StreamId
    ) : NegotiationEvent() {
        companion object
    }
    data class ConnectionToConsumerEstablished(
        val consumerId: ConsumerId
    ) : NegotiationEvent() {
        companion object
    }
    data class NegotiationFailed(
        val consumerId: ConsumerId, 
        val producerId: ProducerId, 
        val error: String
    ) : NegotiationEvent() {
        companion object
    }
    
    companion object
}
