// Stand-in for Android's org.webrtc.PeerConnection (not served here): hands on to webrtc-java (dev.onvoid.webrtc).
package org.webrtc

import dev.onvoid.webrtc.CreateSessionDescriptionObserver
import dev.onvoid.webrtc.PeerConnectionObserver
import dev.onvoid.webrtc.RTCAnswerOptions
import dev.onvoid.webrtc.RTCDataChannel
import dev.onvoid.webrtc.RTCDataChannelInit
import dev.onvoid.webrtc.RTCIceCandidate
import dev.onvoid.webrtc.RTCOfferOptions
import dev.onvoid.webrtc.RTCPeerConnection
import dev.onvoid.webrtc.RTCPeerConnectionState
import dev.onvoid.webrtc.RTCSdpType
import dev.onvoid.webrtc.RTCSessionDescription
import dev.onvoid.webrtc.SetSessionDescriptionObserver
import java.util.concurrent.atomic.AtomicBoolean

class PeerConnection internal constructor(private val pc: RTCPeerConnection) {
    private val closed = AtomicBoolean(false)

    class IceServer private constructor(val urls: List<String>) {
        // Takes no username, password or other settings here. Android's IceServer.Builder has
        // setters for these.
        class Builder internal constructor(private val urls: List<String>) {
            fun createIceServer() = IceServer(urls)
        }

        companion object {
            fun builder(uri: String) = Builder(listOf(uri))
        }
    }

    /**
     * Carries only the server list and the SDP semantics here. Android's RTCConfiguration has many
     * more options, such as the bundle and ICE transport policies.
     */
    class RTCConfiguration(val iceServers: List<IceServer>) {
        // webrtc-java speaks Unified Plan only.
        var sdpSemantics = SdpSemantics.UNIFIED_PLAN
    }

    enum class SdpSemantics { UNIFIED_PLAN }

    enum class PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    /**
     * Only four callbacks here. Android's Observer also declares signaling, ICE connection and
     * gathering, stream and candidates-removed callbacks that an implementer must provide.
     */
    interface Observer {
        fun onIceCandidate(candidate: IceCandidate)
        fun onDataChannel(dataChannel: DataChannel)
        fun onRenegotiationNeeded()
        fun onConnectionChange(newState: PeerConnectionState)
    }

    fun createDataChannel(label: String, init: DataChannel.Init): DataChannel {
        val rtcInit = RTCDataChannelInit()
        rtcInit.ordered = init.ordered
        rtcInit.maxRetransmits = init.maxRetransmits
        rtcInit.protocol = init.protocol
        rtcInit.negotiated = init.negotiated
        rtcInit.id = init.id
        return DataChannel(pc.createDataChannel(label, rtcInit))
    }

    // With Unified Plan and no tracks an offer or answer holds no audio or video whatever the
    // OfferToReceive* constraints say, so there is nothing in them to hand on.
    fun createOffer(observer: SdpObserver, constraints: MediaConstraints) = pc.createOffer(RTCOfferOptions(), created(observer))

    fun createAnswer(observer: SdpObserver, constraints: MediaConstraints) = pc.createAnswer(RTCAnswerOptions(), created(observer))

    fun setLocalDescription(observer: SdpObserver, sdp: SessionDescription) = pc.setLocalDescription(sdp.toRtc(), set(observer))

    fun setRemoteDescription(observer: SdpObserver, sdp: SessionDescription) = pc.setRemoteDescription(sdp.toRtc(), set(observer))

    // webrtc-java adds candidates synchronously and reports failure only by throwing.
    fun addIceCandidate(candidate: IceCandidate, observer: AddIceObserver) {
        try {
            pc.addIceCandidate(RTCIceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp))
        } catch (e: Exception) {
            return observer.onAddFailure(e.message)
        }
        observer.onAddSuccess()
    }

    // webrtc-java drops its native handle on close, so, as on Android, only the first close acts.
    fun close() {
        if (closed.compareAndSet(false, true)) pc.close()
    }

    private fun SessionDescription.toRtc() = RTCSessionDescription(RTCSdpType.valueOf(type.name), description)

    private fun created(observer: SdpObserver) = object : CreateSessionDescriptionObserver {
        override fun onSuccess(description: RTCSessionDescription) =
            observer.onCreateSuccess(SessionDescription(SessionDescription.Type.valueOf(description.sdpType.name), description.sdp))

        override fun onFailure(error: String?) = observer.onCreateFailure(error)
    }

    private fun set(observer: SdpObserver) = object : SetSessionDescriptionObserver {
        override fun onSuccess() = observer.onSetSuccess()
        override fun onFailure(error: String?) = observer.onSetFailure(error)
    }

    internal companion object {
        fun adapt(observer: Observer) = object : PeerConnectionObserver {
            override fun onIceCandidate(candidate: RTCIceCandidate) =
                observer.onIceCandidate(IceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp))

            override fun onDataChannel(dataChannel: RTCDataChannel) = observer.onDataChannel(DataChannel(dataChannel))
            override fun onRenegotiationNeeded() = observer.onRenegotiationNeeded()
            override fun onConnectionChange(state: RTCPeerConnectionState) =
                observer.onConnectionChange(PeerConnectionState.valueOf(state.name))
        }
    }
}
