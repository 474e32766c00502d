/*
 * Manages one connection per producer for a consumer session: it answers producer offers, trades
 * ICE candidates and sends data over the connections' channels. It also turns each connection's
 * callbacks into PeerEvent values for the dispatcher. initialize must run before any offer is
 * negotiated, because the callbacks read dispatcher, consumerId and config. Offers add entries to
 * a plain mutable map keyed by the producer's sender id. Sends and incoming candidates look
 * entries up there. closeConnection removes entries, whether called directly or launched on
 * coroutineScope after a channel error or close.
 */
package network.rilla.peer

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.rilla.peer.services.ConnectionToProducer
import network.rilla.peer.services.ConnectionToProducerCallbacks
import network.rilla.peer.services.Envelope
import network.rilla.peer.services.Event
import uniffi.peer_core.AnswerInit
import uniffi.peer_core.ConnectionsConfig
import uniffi.peer_core.ConsumerId
import uniffi.peer_core.NegotiationEvent
import uniffi.peer_core.OfferInit
import uniffi.peer_core.PeerEvent
import uniffi.peer_core.PeerProducerEvent
import uniffi.peer_core.ProducerId
import uniffi.peer_core.RillaSessionId
import uniffi.peer_core.RtcIceCandidateInit
import uniffi.peer_core.SenderRole
import uniffi.peer_core_native.PeerEventDispatcher
import uniffi.peer_core_native.ProducerConnectionsWrapper

class ProducerConnections internal constructor(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : ProducerConnectionsWrapper {
    private companion object {
        private const val TAG = "ProducerConnections"
    }

    /**
     * Keyed by the raw sender id string from the offer, so each producer has at most one live
     * connection here.
     */
    private var producerConnections: MutableMap<String, ConnectionToProducer> = mutableMapOf()
    /**
     * A placeholder until initialize replaces it. The callbacks read this property when they fire,
     * not when the connection is built.
     */
    private var consumerId: ConsumerId = ConsumerId(RillaSessionId(value = "UNINITIALIZED"))
    private var config: ConnectionsConfig = ConnectionsConfig(
        expectedChannels = emptyList(),
    )
    /**
     * Any callback that fires before initialize throws UninitializedPropertyAccessException here.
     */
    private lateinit var dispatcher: PeerEventDispatcher

    /**
     * Only stores its arguments. Calling it again changes the ids and channels that existing
     * connections report from then on, since their callbacks read these properties live.
     */
    override suspend fun initialize(
        consumerId: String,
        config: ConnectionsConfig,
        dispatch: PeerEventDispatcher
    ) {
        Log.d(TAG, "ProducerConnections init consumerId: $consumerId config: $config")
        this.consumerId = ConsumerId(RillaSessionId(value = consumerId))
        this.config = config
        this.dispatcher = dispatch
    }

    /**
     * With no connections this returns false. With several, one connection whose expected channels
     * are all open is enough.
     */
    override fun hasAtLeastOneProducer(): Boolean {
        Log.d(TAG, "hasAtLeastOneProducer")
        return producerConnections.any { (_, connection) ->
            connection.expectedChannelsAreOpen()
        }
    }

    /**
     * Builds a new ConnectionToProducer from the offer. The reply does not return from here; it
     * comes back later through onAnswerCreated.
     */
    override suspend fun negotiateConnectionOfferedByProducer(
        senderId: String,
        description: OfferInit
    ) {
        Log.d(TAG, "negotiateConnectionOfferedByProducer senderId: $senderId")
        val connectionToProducer = ConnectionToProducer(
            context,
            coroutineScope,
            config.expectedChannels,
            object : ConnectionToProducerCallbacks {
                override fun onMessage(message: Envelope) {
                    dispatcher.dispatch(
                        PeerEvent.Producer(
                            PeerProducerEvent.MessageReceived(
                                producerId = ProducerId(RillaSessionId(value = senderId)),
                                channelLabel = message.channel,
                                message = message.raw,
                            )
                        )
                    )
                }

                override fun onAnswerCreated(signal: AnswerInit) {
                    Log.d(TAG, "onAnswerCreated")
                    dispatcher.dispatch(
                        PeerEvent.Negotiation(
                            NegotiationEvent.AnswerCreated(
                                senderId = consumerId,
                                receiverId = ProducerId(RillaSessionId(value = senderId)),
                                description = signal
                            )
                        )
                    )
                }

                // The consumer's id is unwrapped to its inner RillaSessionId. It is sent with the
                // CONSUMER role to the producer's raw sender id.
                override fun onIceCandidateCreated(signal: RtcIceCandidateInit) {
                    dispatcher.dispatch(
                        PeerEvent.Negotiation(
                            NegotiationEvent.CandidateCreated(
                                senderId = RillaSessionId(value = consumerId.value.value),
                                senderRole = SenderRole.CONSUMER,
                                receiverId = RillaSessionId(value = senderId),
                                candidate = signal,
                            )
                        )
                    )
                }

                override fun onChannelsOpened() {
                    Log.d(TAG, "onChannelsOpened")
                    // Reports the whole configured channel list in one event, not the channel that
                    // opened last.
                    dispatcher.dispatch(
                        PeerEvent.Producer(
                            PeerProducerEvent.DataChannelsEstablished(
                                ProducerId(value = RillaSessionId(value = senderId)),
                                channels = config.expectedChannels
                            )
                        )
                    )
                }

                override fun onChannelError(event: Event) {
                    Log.d(TAG, "onChannelError")
                    // Closing is launched rather than called, because the suspend closeConnection
                    // cannot run inside this non-suspending callback. Only the connection still
                    // kept under this id is closed, not one that replaced it.
                    if (producerConnections[senderId]?.callbacks === this) coroutineScope.launch { closeConnection(senderId) }
                }

                override fun onChannelClosed(event: Event) {
                    Log.d(TAG, "onChannelClosed")
                    // Uses the same identity guard as onChannelError. This stops a late close from
                    // an old connection from tearing down its replacement.
                    if (producerConnections[senderId]?.callbacks === this) coroutineScope.launch { closeConnection(senderId) }
                }

                // Only logs; the map entry stays until a channel error, a channel close or an
                // explicit closeConnection.
                override fun onDisconnected() {
                    Log.d(TAG, "onDisconnected")
                }
            },
            offer = description
        )

        // A second offer from the same senderId replaces the map entry and closes the earlier
        // connection.
        producerConnections.put(senderId, connectionToProducer)?.closeConnection()
    }

    /**
     * Tries every producer in turn. With three producers where the second throws, the error is
     * logged and the first and third still receive the data.
     */
    override suspend fun maybeSend(channelLabel: String, data: ByteArray) {
        producerConnections.forEach { (producerId, _) ->
            try {
                sendToProducer(producerId, channelLabel, data)
            } catch (error: Exception) {
                Log.e(TAG, "Could not send to producer: $error", error)
            }
        }
    }

    private fun sendToProducer(
        producerId: String,
        channelLabel: String,
        data: ByteArray
    ) {
        Log.d(TAG, "sendToProducer producerId: $producerId channelLabel: $channelLabel")
        // An id that was removed meanwhile is skipped silently.
        val producer = producerConnections[producerId] ?: return

        producer.sendOnChannel(channelLabel, data)
    }

    override suspend fun receiveIceCandidate(senderId: String, candidate: RtcIceCandidateInit) {
        // A candidate for a sender with no connection, such as one arriving before its offer, is
        // dropped.
        val producer = producerConnections[senderId] ?: return
        producer.receiveIceCandidate(candidate)
    }

    /**
     * Does nothing for an unknown id. The connection is closed before its entry is removed, so a
     * failure in closing leaves the entry in place.
     */
    override suspend fun closeConnection(producerId: String) {
        Log.d(TAG, "closeConnection producerId: $producerId")

        producerConnections[producerId]?.let {
            it.closeConnection()
            producerConnections.remove(producerId)
        }
    }
}
