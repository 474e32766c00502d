/*
 * Callbacks that a connection to a producer reports through: incoming envelopes, locally created
 * answer and ICE signals, and channel lifecycle events.
 */
package network.rilla.peer.services

import uniffi.peer_core.AnswerInit
import uniffi.peer_core.RtcIceCandidateInit

interface ConnectionToProducerCallbacks {
    fun onMessage(message: Envelope)

    fun onAnswerCreated(signal: AnswerInit)
    fun onIceCandidateCreated(signal: RtcIceCandidateInit)

    fun onChannelsOpened()
    fun onChannelClosed(event: Event)
    fun onChannelError(event: Event)
    fun onDisconnected()
}
