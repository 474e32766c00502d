/*
 * Defines the closed set of events reported about a peer consumer; every variant carries the
 * ConsumerId it concerns, and a `when` over them can be exhaustive.
 */
package uniffi.peer_core

sealed class PeerConsumerEvent {
    data class  DataChannelsEstablished(val consumerId: ConsumerId,val channels: List<Channel>) : PeerConsumerEvent() {
        companion object
    }
    data class  DataChannelClosed(val consumerId: ConsumerId,val channelLabel: String) : PeerConsumerEvent() {
        companion object
    }
    data class  DataChannelFailed(val consumerId: ConsumerId,val message: String,val channelLabel: String,val detail: DataChannelErrorDetail) : PeerConsumerEvent() {
        companion object
    }
    data class  OfferCreationFailed(val consumerId: ConsumerId,val message: String) : PeerConsumerEvent() {
        companion object
    }
    data class  Disconnected(val consumerId: ConsumerId) : PeerConsumerEvent() {
        companion object
    }
    /**
     * Data-class equality and hashing compare the message ByteArray by reference, so two events
     * holding equal bytes are not equal.
     */
    data class  MessageReceived(val consumerId: ConsumerId,val channelLabel: String,val message: ByteArray) : PeerConsumerEvent() {
        
        companion object
    }
    
    /**
     * Reports a send queued for the given MetaCursor; the chunk variant below takes a
     * SegmentCursor instead.
     */
    data class SegmentMetaSendEnqueued(val consumerId: ConsumerId,val forCursor: MetaCursor) : PeerConsumerEvent() {
        companion object
    }
    
    data class SegmentChunkSendEnqueued(val consumerId: ConsumerId,val forCursor: SegmentCursor) : PeerConsumerEvent() {
        companion object
    }
    
companion object
}
