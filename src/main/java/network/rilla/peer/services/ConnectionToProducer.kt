/*
 * Sets up an Android WebRTC peer connection that answers a producer's offer and reports its events
 * to the callbacks object. The init block runs the steps in order: it initializes the factory,
 * builds the connection wrapper and creates each expected data channel, then handles the offer in
 * the coroutine scope. After that, the caller feeds remote ICE candidates through
 * receiveIceCandidate and sends payloads through sendOnChannel. Local candidates, channel opens
 * and closes, messages and disconnects reach the caller only through the callbacks.
 */
package network.rilla.peer.services

import android.content.Context
import android.util.Log
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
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

class ConnectionToProducer(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val expectedChannels: List<Channel>,
    val callbacks: ConnectionToProducerCallbacks,
    private val offer: OfferInit
) {
    companion object {
        private const val TAG = "ConnectionToProducer"
    }

    private var peerConnectionFactory: PeerConnectionFactory
    private var connection: WebRTCConnectionWrapper
    /**
     * Both keys are false, so the answer asks for no audio or video; only data channels carry
     * traffic.
     */
    private val mediaConstraints = MediaConstraints().apply {
        mandatory.addAll(listOf(
            MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"),
            MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false")
        ))
    }

    /**
     * The factory must exist before createWebRTCConnection runs, because that method calls it. The
     * offer is handled asynchronously, so the constructor returns before the answer exists.
     */
    init {
        peerConnectionFactory = initWebRTC()
        connection = createWebRTCConnection()
        coroutineScope.launch {
            receiveOffer(offer)
        }
    }

    private fun initWebRTC(): PeerConnectionFactory {
        val options = PeerConnectionFactory.InitializationOptions.builder(context)
            .setEnableInternalTracer(true)
            .createInitializationOptions()

        // WebRTC needs this global initialization before a factory can be built, and it runs on
        // every construction.
        PeerConnectionFactory.initialize(options)

        return PeerConnectionFactory.builder().createPeerConnectionFactory()
    }

    private fun createWebRTCConnection(): WebRTCConnectionWrapper {
        val googleStun = PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer()
        val googleStun2 = PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302").createIceServer()
        val iceServers = arrayListOf(googleStun, googleStun2)

        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }

        val connectionWrapper = WebRTCConnectionWrapper(
            constraints = mediaConstraints,
            onIceCandidateCreated = { event ->
                callbacks.onIceCandidateCreated(RtcIceCandidateInit(
                    candidate = event.sdp,
                    sdpMlineIndex = event.sdpMLineIndex.toUShort(),
                    sdpMid = event.sdpMid,
                    usernameFragment = extractUsernameFragment(event.sdp),
                ))
            },
            onDataChannelOpen = { label: String ->
                Log.d(TAG, "onDataChannelOpen")
                if (expectedChannelsAreOpen()) {
                    // This check runs on every channel open, so it fires once the last expected
                    // channel opens. With an empty expectedChannels list, the first open of any
                    // channel triggers it.
                    callbacks.onChannelsOpened()
                }
            },
            onDataChannelClosed = { _ ->

                callbacks.onChannelClosed(object : Event {})
            },
            onNegotiationNeeded = { _ ->
                coroutineScope.launch {
                    notifyConnectionChanged()
                }
            },
            onMessage = { label, data ->
                callbacks.onMessage(Envelope(channel = label, raw = data))
            },
            onConnectionStateChange = { connectionState ->
                when (connectionState) {
                    // DISCONNECTED, CLOSED and FAILED all report as a disconnect.
                    PeerConnection.PeerConnectionState.DISCONNECTED,
                    PeerConnection.PeerConnectionState.CLOSED,
                    PeerConnection.PeerConnectionState.FAILED -> callbacks.onDisconnected()
                    else -> {}
                }
            }
        )

        // If createPeerConnection returns null, the wrapper is returned uninitialized and no data
        // channels are created.
        val peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, connectionWrapper)
        if (peerConnection != null) {
            connectionWrapper.initialize(peerConnection)

            // Create the expected data channels
            for (channel in expectedChannels) {
                // Any field left null in channel.init keeps the DataChannel.Init default; the
                // unsigned values are narrowed with toInt.
                val dataChannelInit = DataChannel.Init().also { config ->
                    channel.init?.let { init ->
                        init.ordered?.let { config.ordered = it }
                        init.maxRetransmits?.let { config.maxRetransmits = it.toInt() }
                        init.protocol?.let { config.protocol = it }
                        init.negotiated?.let { config.negotiated = it }
                        init.id?.let { config.id = it.toInt() }
                    }
                }

                connectionWrapper.createDataChannel(
                    label = channel.label,
                    init = dataChannelInit
                )
            }
        }

        return connectionWrapper
    }

    /**
     * This side only answers the producer's offers, so a negotiation it needs is logged, not sent.
     */
    private fun notifyConnectionChanged() {
        Log.d(TAG, "onNegotiationNeeded: left to the producer's next offer")
    }

    fun extractUsernameFragment(iceCandidate: String): String? {
        // Takes the first run of ICE characters (word characters, "+", "/") after "ufrag" and a
        // whitespace character; returns null when the candidate line carries no ufrag.
        val regex = Regex("ufrag\\s([\\w+/]+)")
        val matchResult = regex.find(iceCandidate)
        // For a line ending "typ host ufrag Ab3+ network-id 1", group 1 is "Ab3+".
        return matchResult?.groupValues?.getOrNull(1)
    }

    /**
     * The remote offer has to be set before createAnswer, because an answer is derived from it. If
     * createAnswer reports failure, no answer is sent and the connection stays open. Only a thrown
     * exception closes it.
     */
    private suspend fun receiveOffer(offer: OfferInit) {
        try {
            // Set remote description
            connection.setRemoteDescription(
                SessionDescription(SessionDescription.Type.OFFER, offer.sdp)
            )

            // Create and set local description (answer)
            val answerResult = connection.createAnswer()
            if (answerResult.isSuccess) {
                val answer = answerResult.getOrThrow();
                connection.setLocalDescription(answer)
                callbacks.onAnswerCreated(AnswerInit(sdp = answer.description))
                Log.d(TAG, "AnswerCreated ${answer.description}")
            }
        } catch (e: Exception) {
            println("Failed to receive offer: $e")
            closeConnection()
        }
    }

    suspend fun receiveIceCandidate(candidate: RtcIceCandidateInit) {
        Log.d(TAG, "receiveIceCandidate, candidate: $candidate")
        // A candidate whose sdpMlineIndex is null yields no IceCandidate and is dropped without an
        // error.
        val iceCandidate = candidate.sdpMlineIndex?.toInt()?.let {
            IceCandidate(
                candidate.sdpMid,
                it,
                candidate.candidate,
            )
        }
        if (iceCandidate != null) {
            connection.addIceCandidate(iceCandidate)
        }
    }

    fun sendOnChannel(label: String, data: ByteArray) {
        // Bytes that survive a UTF-8 round trip go out as text. For example, 0x68 0x69 ("hi") is
        // sent as text. A lone 0xFF decodes to the replacement character, which re-encodes as EF
        // BF BD, so the bytes no longer match and the message goes out as binary.
        val binary = !isUtf8(data)
        val buffer = ByteBuffer.wrap(data)
        connection.sendMessage(label, buffer, binary)

    }

    fun closeConnection() {
        // The data channels are closed before the peer connection itself.
        connection.closeAllChannels();
        connection.close();
    }

    fun expectedChannelsAreOpen(): Boolean {
        // An empty list folds to true. Once acc is false, the && operator skips the remaining
        // isChannelOpen calls, though fold still walks the whole list.
        return expectedChannels.fold(true) { acc, channel ->
            acc && connection.isChannelOpen(channel.label)
        }
    }

    private fun isUtf8(bytes: ByteArray): Boolean {
        return try {
            // Malformed bytes are replaced during decoding, so invalid input shows up as a byte
            // mismatch in the comparison below.
            val decodedString = String(bytes, Charsets.UTF_8)
            val decodedBytes = decodedString.toByteArray(Charsets.UTF_8)
            decodedBytes.contentEquals(bytes)
        } catch (e: CharacterCodingException) {
            false
        }
    }
}
