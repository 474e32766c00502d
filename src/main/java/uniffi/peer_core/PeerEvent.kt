/*
 * Wraps producer, consumer and negotiation events in one sealed type, so a receiver can handle all
 * three in a single exhaustive when.
 */
package uniffi.peer_core

sealed class PeerEvent {
    data class Producer(val `v1`: PeerProducerEvent) : PeerEvent() {
        companion object {}
    }

    data class Consumer(val `v1`: PeerConsumerEvent) : PeerEvent() {
        companion object {}
    }

    data class Negotiation(val `v1`: NegotiationEvent) : PeerEvent() {
        companion object {}
    }

    companion object {}
}
