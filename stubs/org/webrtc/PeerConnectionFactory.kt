// Stand-in for Android's org.webrtc.PeerConnectionFactory (not served here): hands on to webrtc-java (dev.onvoid.webrtc).
package org.webrtc

import android.content.Context
import dev.onvoid.webrtc.RTCConfiguration
import dev.onvoid.webrtc.RTCIceServer
import dev.onvoid.webrtc.media.audio.HeadlessAudioDeviceModule

class PeerConnectionFactory private constructor(private val factory: dev.onvoid.webrtc.PeerConnectionFactory) {
    class InitializationOptions private constructor() {
        class Builder internal constructor() {
            // webrtc-java has no internal tracer to switch on.
            fun setEnableInternalTracer(enable: Boolean) = this
            fun createInitializationOptions() = InitializationOptions()
        }

        companion object {
            fun builder(context: Context) = Builder()
        }
    }

    class Builder internal constructor() {
        fun createPeerConnectionFactory(): PeerConnectionFactory {
            checkNotNull(initialized) { "PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory." }
            // The headless module needs no audio device; the connections carry data channels only.
            return PeerConnectionFactory(dev.onvoid.webrtc.PeerConnectionFactory(HeadlessAudioDeviceModule()))
        }
    }

    fun createPeerConnection(rtcConfig: PeerConnection.RTCConfiguration, observer: PeerConnection.Observer): PeerConnection? {
        val config = RTCConfiguration()
        // Unreachable STUN servers only cost their server-reflexive candidates; host candidates are gathered regardless.
        config.iceServers = rtcConfig.iceServers.map { server -> RTCIceServer().also { it.urls = server.urls } }
        return factory.createPeerConnection(config, PeerConnection.adapt(observer))?.let { PeerConnection(it) }
    }

    companion object {
        private var initialized: InitializationOptions? = null

        /**
         * Only stores the options; Android's initialize also loads and sets up the native library.
         */
        fun initialize(options: InitializationOptions) {
            initialized = options
        }

        fun builder() = Builder()
    }
}
