/*
 * Keeps one ConnectionToConsumer per consumer id on the producer side and turns each connection's
 * callbacks into PeerEvents handed to the dispatcher. The consumer's answers and ICE candidates,
 * and outgoing data, are routed to a connection by the consumer's id string. initialize must run
 * before any negotiation, because the dispatcher, producer id and expected channels all come from
 * it. A connection leaves the map when a channel errors or closes, when closeConnection is called,
 * or when a new negotiation for the same id replaces it.
 */
package network.rilla.peer

import android.content.Context
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import network.rilla.peer.services.ConnectionCallbacks
import network.rilla.peer.services.ConnectionToConsumer
import network.rilla.peer.services.Envelope
import network.rilla.peer.services.Event

import uniffi.peer_core.AnswerInit
import uniffi.peer_core.ConnectionsConfig
import uniffi.peer_core.ConsumerId
import uniffi.peer_core.NegotiationEvent
import uniffi.peer_core.OfferInit
import uniffi.peer_core.PeerConsumerEvent
import uniffi.peer_core.PeerEvent
import uniffi.peer_core.ProducerId
import uniffi.peer_core.RillaSessionId
import uniffi.peer_core.RtcIceCandidateInit
import uniffi.peer_core.SenderRole
import uniffi.peer_core_native.ConsumerConnectionsWrapper
import uniffi.peer_core_native.PeerEventDispatcher

class ConsumerConnections(private val context: Context, private val coroutineScope: CoroutineScope) :
    ConsumerConnectionsWrapper {
    /**
     * Overwritten by initialize; events dispatched before then would carry this id.
     */
    private var producerId: ProducerId = ProducerId(RillaSessionId("UNINITIALIZED"))
    /**
     * An empty channel list until initialize supplies the real configuration.
     */
    private var config: ConnectionsConfig = ConnectionsConfig(listOf())


    private companion object {
        private const val TAG = "ConsumerConnections"
    }

    /**
     * Assigned only in initialize; a callback that dispatches before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dispatcher: PeerEventDispatcher

    /**
     * Keyed by consumer id; entries are added by initiateNegotiationWithConsumer and removed by
     * closeConnection or by a replacing put.
     */
    private val consumerConnections: MutableMap<String, ConnectionToConsumer> = mutableMapOf()


    /**
     * Replaces the stored state only; connections already in the map keep the channel list they
     * were built with.
     */
    override suspend fun initialize(
        producerId: String,
        config: ConnectionsConfig,
        dispatch: PeerEventDispatcher
    ) {
        Log.d(TAG, "ConsumerConnections init producerId: $producerId config: $config")
        this.producerId = ProducerId(RillaSessionId(producerId))
        this.config = config
        dispatcher = dispatch
    }

    override suspend fun initiateNegotiationWithConsumer(consumerId: String) {
        Log.d(TAG, "initiateNegotiationWithConsumer consumerId: $consumerId")

        // Each callback captures consumerId, so events name the consumer this connection was
        // created for.
        val connectionToConsumer = ConnectionToConsumer(
            context,
            coroutineScope,
            config.expectedChannels,
            object :
                ConnectionCallbacks {
                override fun onOfferCreated(signal: OfferInit) {
                    Log.d(TAG, "onOfferCreated")
                    // producerId is read when the offer fires, so a later initialize changes the
                    // id in events from existing connections.
                    dispatcher.dispatch(
                        PeerEvent.Negotiation(
                            NegotiationEvent.OfferCreated(
                                producerId, ConsumerId(RillaSessionId(consumerId)), signal
                            )
                        )
                    )
                }

                override fun onIceCandidateCreated(signal: RtcIceCandidateInit) {
                    // Candidate events carry plain session ids plus SenderRole.PRODUCER, so the
                    // producer id is unwrapped through value.value.
                    dispatcher.dispatch(
                        PeerEvent.Negotiation(
                            NegotiationEvent.CandidateCreated(
                                RillaSessionId(producerId.value.value),
                                SenderRole.PRODUCER,
                                RillaSessionId(consumerId),
                                signal
                            )
                        )
                    )
                }

                override fun onChannelsOpened() {
                    Log.d(TAG, "onChannelsOpened")
                    // Reports the configured channel list, not the labels the connection actually
                    // opened.
                    dispatcher.dispatch(
                        PeerEvent.Consumer(
                            PeerConsumerEvent.DataChannelsEstablished(
                                ConsumerId(RillaSessionId(consumerId)),
                                config.expectedChannels
                            )
                        )
                    )
                }

                override fun onChannelError(event: Event) {
                    Log.d(TAG, "onChannelError")
                    // Callbacks are not suspend functions, so closing is launched on the shared
                    // scope; the close runs after this callback returns, not inside it. Only the
                    // connection still kept under this id is closed, not one that replaced it.
                    if (consumerConnections[consumerId]?.callbacks === this) coroutineScope.launch {
                        closeConnection(consumerId)
                    }
                }

                override fun onChannelClosed(event: Event) {
                    // When a second negotiation replaces a connection and closes it, the old
                    // connection's close callback finds a different callbacks object under the id,
                    // so the new connection is left open.
                    if (consumerConnections[consumerId]?.callbacks === this) coroutineScope.launch {
                        closeConnection(consumerId)
                    }
                }

                // Disconnects and negotiation errors are only logged; the entry stays in the map
                // until a channel error, a channel close or closeConnection.
                override fun onDisconnected() {
                    Log.d(TAG, "onDisconnected")
                }

                override fun onNegotiationError() {
                    Log.d(TAG, "onNegotiationError")
                }

                override fun onMessage(message: Envelope) {
                    // Passes the channel label and raw bytes through unchanged, tagged with this
                    // consumer's id.
                    dispatcher.dispatch(
                        PeerEvent.Consumer(
                            PeerConsumerEvent.MessageReceived(
                                ConsumerId(
                                    RillaSessionId(consumerId)
                                ),
                                message.channel,
                                message.raw
                            )
                        )
                    )
                }
            })

        // A second negotiation with the same consumerId replaces the map entry and closes the
        // earlier connection.
        this.consumerConnections.put(consumerId, connectionToConsumer)?.closeConnection()
    }


    override suspend fun receiveIceCandidate(senderId: String, candidate: RtcIceCandidateInit) {
        // Candidates from an unknown id, or arriving after the connection was closed, are dropped
        // without error.
        this.consumerConnections[senderId]?.receiveIceCandidate(candidate)
    }

    override suspend fun receiveAnswer(senderId: String, answer: AnswerInit) {
        // An answer for an id with no connection is ignored.
        this.consumerConnections[senderId]?.receiveAnswer(answer)
    }

    override suspend fun closeConnection(consumerId: String) {
        // The entry is removed before closing, so the close callbacks find nothing left to close.
        this.consumerConnections.remove(consumerId)?.closeConnection()
    }

    override suspend fun sendToConsumer(consumerId: String, channelLabel: String, data: ByteArray) {
        // Does nothing when no connection exists for the id.
        this.consumerConnections[consumerId]?.sendOnChannel(channelLabel, data)
    }
}
