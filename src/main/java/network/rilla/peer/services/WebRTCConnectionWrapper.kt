package network.rilla.peer.services

import android.util.Log

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * One peer connection and its data channels by label. It is the PeerConnection.Observer handed to
 * createPeerConnection, so it must be initialize()d with the connection that factory returns
 * before any other call.
 */
class WebRTCConnectionWrapper(
    private val constraints: MediaConstraints,
    private val onIceCandidateCreated: (IceCandidate) -> Unit,
    val onDataChannelOpen: (String) -> Unit,
    onDataChannelClosed: (String) -> Unit,
    private val onNegotiationNeeded: (WebRTCConnectionWrapper) -> Unit,
    onMessage: (String, ByteArray) -> Unit,
    private val onConnectionStateChange: (PeerConnection.PeerConnectionState) -> Unit,
) : PeerConnection.Observer {
    /**
     * The callbacks are exposed so that the data channel observers can reach them.
     */
    val onDataChannelClose = onDataChannelClosed
    val onDataChannelMessage = onMessage

    /**
     * One channel per label: a channel the remote side opens under a label already here takes
     * its place, and both stay observed.
     */
    val dataChannels: MutableMap<String, DataChannel> = ConcurrentHashMap()
    /**
     * Calling anything before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var peerConnection: PeerConnection

    fun initialize(pc: PeerConnection) {
        peerConnection = pc
    }

    /**
     * A local channel is stored and observed the same way as one the remote side opens.
     */
    fun createDataChannel(label: String, init: DataChannel.Init) = observe(peerConnection.createDataChannel(label, init))

    private fun observe(channel: DataChannel) {
        val label = channel.label()
        // In the map before the observer, so the open callback already finds it.
        dataChannels[label] = channel
        channel.registerObserver(DataChannelObserver(label, this, channel))
    }

    /**
     * Returns false when no channel has this label.
     */
    fun isChannelOpen(label: String) = dataChannels[label]?.state() == DataChannel.State.OPEN

    /**
     * False when no channel has this label or the channel refuses the message.
     */
    fun sendMessage(label: String, buffer: ByteBuffer, binary: Boolean) =
        dataChannels[label]?.send(DataChannel.Buffer(buffer, binary)) ?: false

    fun closeAllChannels() {
        // Copied first, so the loop works over a fixed set while the channels close.
        dataChannels.values.toList().forEach { it.close() }
    }

    fun close() {
        // Closes only the connection. Its channels stay in dataChannels.
        peerConnection.close()
    }

    /**
     * Returns a Result. A failed offer comes back as a failure instead of being thrown.
     */
    suspend fun createOffer() = suspendCoroutine { cont ->
        peerConnection.createOffer(sdpObserver(onCreated = cont::resume), constraints)
    }

    /**
     * Like createOffer: a failure is returned, not thrown.
     */
    suspend fun createAnswer() = suspendCoroutine { cont ->
        peerConnection.createAnswer(sdpObserver(onCreated = cont::resume), constraints)
    }

    /**
     * Throws when WebRTC rejects the description.
     */
    suspend fun setLocalDescription(sdp: SessionDescription) = suspendCoroutine { cont ->
        peerConnection.setLocalDescription(sdpObserver(onSet = cont::resume), sdp)
    }.getOrThrow()

    suspend fun setRemoteDescription(sdp: SessionDescription) = suspendCoroutine { cont ->
        peerConnection.setRemoteDescription(sdpObserver(onSet = cont::resume), sdp)
    }.getOrThrow()

    /**
     * A failure is logged and returned as the Result, never thrown.
     */
    suspend fun addIceCandidate(candidate: IceCandidate) = suspendCoroutine { cont ->
        peerConnection.addIceCandidate(candidate, RtcIceCandidateObserver(cont))
    }.onFailure { Log.w(TAG, "addIceCandidate failed: ${it.message}") }

    override fun onIceCandidate(candidate: IceCandidate) = onIceCandidateCreated(candidate)

    /**
     * A channel opened by the remote side goes through the same path as a local one.
     */
    override fun onDataChannel(dataChannel: DataChannel) = observe(dataChannel)

    /**
     * Passes this, so the handler knows which connection needs negotiating.
     */
    override fun onRenegotiationNeeded() = onNegotiationNeeded(this)

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) = onConnectionStateChange(newState)

    /**
     * Each observer reports through only one of its callbacks. The unused default does nothing. A
     * null error still yields an exception, just with no message.
     */
    private fun sdpObserver(
        onCreated: (Result<SessionDescription>) -> Unit = {},
        onSet: (Result<Unit>) -> Unit = {},
    ) = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) = onCreated(Result.success(sdp))
        override fun onCreateFailure(error: String?) = onCreated(Result.failure(RuntimeException(error)))
        override fun onSetSuccess() = onSet(Result.success(Unit))
        override fun onSetFailure(error: String?) = onSet(Result.failure(RuntimeException(error)))
    }

    companion object {
        private const val TAG = "WebRTCConnectionWrapper"
    }
}
