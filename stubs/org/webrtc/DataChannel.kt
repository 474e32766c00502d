// Stand-in for Android's org.webrtc.DataChannel (not served here): hands on to webrtc-java (dev.onvoid.webrtc).
package org.webrtc

import dev.onvoid.webrtc.RTCDataChannel
import dev.onvoid.webrtc.RTCDataChannelBuffer
import dev.onvoid.webrtc.RTCDataChannelObserver
import java.nio.ByteBuffer

class DataChannel internal constructor(private val channel: RTCDataChannel) {
    /**
     * Android's Init also has maxRetransmitTimeMs; this stub has no such field.
     */
    class Init {
        var ordered = true
        var maxRetransmits = -1
        var protocol = ""
        var negotiated = false
        var id = -1
    }

    class Buffer(val data: ByteBuffer, val binary: Boolean)

    enum class State { CONNECTING, OPEN, CLOSING, CLOSED }

    interface Observer {
        fun onBufferedAmountChange(previousAmount: Long)
        fun onStateChange()
        fun onMessage(buffer: Buffer)
    }

    fun registerObserver(observer: Observer) = channel.registerObserver(object : RTCDataChannelObserver {
        override fun onBufferedAmountChange(previousAmount: Long) = observer.onBufferedAmountChange(previousAmount)
        override fun onStateChange() = observer.onStateChange()
        override fun onMessage(buffer: RTCDataChannelBuffer) = observer.onMessage(Buffer(buffer.data, buffer.binary))
    })

    fun label(): String = channel.label

    fun state() = State.valueOf(channel.state.name)

    // Android answers false where webrtc-java throws.
    fun send(buffer: Buffer) = runCatching { channel.send(RTCDataChannelBuffer(buffer.data, buffer.binary)) }.isSuccess

    fun close() = channel.close()
}
