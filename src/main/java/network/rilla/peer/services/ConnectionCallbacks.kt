package network.rilla.peer.services

import uniffi.peer_core.OfferInit
import uniffi.peer_core.RtcIceCandidateInit

/**
 * Receives events from one connection to a consumer; this side makes the offer, and
 * onNegotiationError is for an offer that could not be made.
 */
interface ConnectionCallbacks {
    /**
     * Signals this side produced, for the consumer.
     */
    fun onOfferCreated(signal: OfferInit)
    fun onIceCandidateCreated(signal: RtcIceCandidateInit)

    fun onChannelsOpened()
    fun onChannelError(event: Event)
    fun onChannelClosed(event: Event)
    fun onDisconnected()
    /**
     * Called when this side could not make its offer.
     */
    fun onNegotiationError()

    fun onMessage(message: Envelope)
}
