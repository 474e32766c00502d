/*
 * Sets up an Android WebRTC peer connection toward a consumer, opens the data channels listed in
 * expectedChannels, and relays offers, ICE candidates, messages and state changes to
 * ConnectionCallbacks. Construction first builds the factory, then a WebRTCConnectionWrapper whose
 * lambdas react to negotiation, channel open and close, incoming messages and connection state.
 * When negotiation is needed, an offer is created and set locally. The caller must then pass the
 * answer to receiveAnswer and remote candidates to receiveIceCandidate. A deferred with a 10000 ms
 * timeout is resolved once every expected channel is open and rejected on disconnect, close or
 * failure.
 */
package network.rilla.peer.services

import android.content.Context
import android.util.Log

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription

import uniffi.peer_core.AnswerInit
import uniffi.peer_core.Channel
import uniffi.peer_core.OfferInit
import uniffi.peer_core.RtcIceCandidateInit

class ConnectionToConsumer(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val expectedChannels: List<Channel>,
    val callbacks: ConnectionCallbacks
) {
    private lateinit var connection: WebRTCConnectionWrapper

    private val mediaConstraints = MediaConstraints().apply {
        mandatory.addAll(
            listOf(
                MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"),
                MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"),
            )
        )
    }
    /**
     * Resolved only from the channel-open handler and rejected only from the connection-state
     * handler below.
     */
    private val deferred = Deferred.beforeTimeout<Boolean>(coroutineScope, 10000L, {})


    private var peerConnectionFactory: PeerConnectionFactory = initWebRTC()

    /**
     * Runs after the property initializers above because Kotlin runs initializers and init blocks
     * in declaration order. createWebRTCConnection depends on peerConnectionFactory and
     * mediaConstraints already being set.
     */
    init {
        connection = createWebRTCConnection()
    }

    private fun initWebRTC(): PeerConnectionFactory {
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context)
            .setEnableInternalTracer(true)
            .createInitializationOptions()
        PeerConnectionFactory.initialize(initializationOptions)

        return PeerConnectionFactory.builder().createPeerConnectionFactory()
    }

    private fun createWebRTCConnection(): WebRTCConnectionWrapper {
        // hard-coded ICE servers
        val stunServer1Url = "stun:stun.l.google.com:19302";
        val stunServer2Url = "stun:stun1.l.google.com:19302";

        val stunServer1: PeerConnection.IceServer =
            PeerConnection.IceServer.builder(stunServer1Url).createIceServer()
        val stunServer2: PeerConnection.IceServer =
            PeerConnection.IceServer.builder(stunServer2Url).createIceServer()

        val iceServers = arrayListOf(stunServer1, stunServer2)
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        // Unified Plan is set explicitly rather than relying on the library default.
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        val connectionWrapper = WebRTCConnectionWrapper(
            mediaConstraints,
            { iceCandidateInit ->
                callbacks.onIceCandidateCreated(RtcIceCandidateInit(
                    iceCandidateInit.sdp,
                    iceCandidateInit.sdpMLineIndex.toUShort(),
                    iceCandidateInit.sdpMid,
                    extractUsernameFragment(iceCandidateInit.sdp)
                ))
            },
            {
                // Every channel-open event re-checks all expected channels, so the deferred is
                // resolved and onChannelsOpened is called only once the last expected label
                // reports open.
                Log.d(TAG, "onDataChannelOpen")
                if (expectedChannelsAreOpen()) {
                    deferred.resolve(true)
                    callbacks.onChannelsOpened()
                }
            },
            {
                Log.d(TAG, "onDataChannelClose")
                callbacks.onChannelClosed(object : Event{})
            },
            { sender ->
                coroutineScope.launch {
                    // Offer creation suspends, so it runs in the supplied scope. The local
                    // description is applied before the offer is passed to the caller.
                    val result = sender.createOffer()
                    if (result.isSuccess) {
                        val sessionDescription = result.getOrThrow()
                        sender.setLocalDescription(sessionDescription)
                        callbacks.onOfferCreated(OfferInit(sessionDescription.description))
                        Log.d(TAG, "onNegotiationNeeded OfferCreated ${sessionDescription.description}")
                    } else {
                        // A failed offer is reported without any retry.
                        callbacks.onNegotiationError()
                    }
                }
            },
            { label, buffer ->
                callbacks.onMessage(Envelope(label, buffer))
            },
            {
                // DISCONNECTED, CLOSED and FAILED are all handled the same way: the deferred is
                // rejected and onDisconnected is called. Other states are ignored.
                if (it == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    deferred.reject()
                    callbacks.onDisconnected()
                }

                if (it == PeerConnection.PeerConnectionState.CLOSED) {
                    deferred.reject()
                    callbacks.onDisconnected()
                }
                if (it == PeerConnection.PeerConnectionState.FAILED) {
                    deferred.reject()
                    callbacks.onDisconnected()
                }

            }
        )
        // createPeerConnection can return null. In that case the wrapper is returned without
        // initialize and without any data channels.
        var peerConnection = peerConnectionFactory.createPeerConnection(
            rtcConfig,
            connectionWrapper
        )
        if (peerConnection != null) {
            connectionWrapper.initialize(peerConnection)

            // create the data channels the consumer expects
            for (options in expectedChannels) {
                var dataChannelInit = DataChannel.Init()

                // Only options that are present override the DataChannel.Init defaults. Unsigned
                // values from the channel options are converted to Int.
                options.init?.let{
                    it.ordered?.let{ dataChannelInit.ordered = it }
                    it.maxRetransmits?.let{ dataChannelInit.maxRetransmits = it.toInt() }
                    it.protocol?.let{ dataChannelInit.protocol = it }
                    it.negotiated?.let{ dataChannelInit.negotiated = it }
                    it.id?.let{ dataChannelInit.id = it.toInt() }
                }
                connectionWrapper.createDataChannel(options.label, dataChannelInit)
            }
        }

        return connectionWrapper
    }

    /**
     * Once one channel is found closed, the accumulator stays false and the remaining labels are
     * not queried. An empty expectedChannels list yields true.
     */
    private fun expectedChannelsAreOpen() = expectedChannels.fold(true, {acc, e -> if(acc) connection.isChannelOpen(e.label) else false })

    companion object {
        private const val TAG = "ConnectionToConsumer"
    }

    suspend fun receiveAnswer(answer: AnswerInit) {
        val sdp = SessionDescription(SessionDescription.Type.ANSWER, answer.sdp)
        connection.setRemoteDescription(sdp)
    }

    suspend fun receiveIceCandidate(candidate: RtcIceCandidateInit) {
        Log.d(TAG, "receiveIceCandidate, candidate: ${candidate}");
        // A candidate without sdpMlineIndex is dropped silently.
        candidate.sdpMlineIndex?.let {
            val ice = IceCandidate(candidate.sdpMid, it.toInt(), candidate.candidate)
            connection.addIceCandidate(ice)
        }
    }

    fun sendOnChannel(label: String, data: ByteArray) {
        // Data that does not survive a UTF-8 round trip is sent as binary. For example, a lone
        // 0xFF byte decodes to a replacement character, which re-encodes as three different bytes,
        // so it is sent as binary. An empty array round-trips and is sent as text.
        var binary = !isUtf8(data)
        connection.sendMessage(label, ByteBuffer.wrap(data), binary)
    }

    fun closeConnection() {
        // The channels are closed before the peer connection itself.
        connection.closeAllChannels();
        connection.close()
    }

    fun extractUsernameFragment(iceCandidate: String): String? {
        // Captures the token after "ufrag " made of word characters, '+' and '/'. For example,
        // "... ufrag ab+9/Z ..." yields "ab+9/Z". It returns null when no ufrag appears.
        val regex = """ufrag\s([\w+/]+)""".toRegex()
        val matchResult = regex.find(iceCandidate)
        return matchResult?.groupValues?.getOrNull(1)
    }

    private fun isUtf8(data: ByteArray): Boolean {
        try {
            // Malformed byte sequences decode to replacement characters instead of being kept, so
            // the comparison below catches them.
            val decoded = data.toString(Charsets.UTF_8)
            val encoded = decoded.toByteArray(Charsets.UTF_8)
            return encoded.contentEquals(data)
        } catch (e: CharacterCodingException) {
            return false
        }
    }
}
