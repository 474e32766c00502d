/*
 * Relays one WebRTC data channel's events to a WebRTCConnectionWrapper's optional callbacks,
 * tagged with the channel label. Each incoming message is copied into a byte array and logged,
 * decoded as UTF-8 text when it is not binary. Reaching OPEN or CLOSED fires the matching
 * callback, and CLOSED also drops the label from the wrapper's dataChannels. Any other state is
 * only logged.
 */
package network.rilla.peer.services

import android.util.Log

import java.nio.charset.Charset

import org.webrtc.DataChannel

/**
 * Observer for WebRTC DataChannel events
 */
class DataChannelObserver(
    private val label: String,
    private val wrapper: WebRTCConnectionWrapper,
    private val channel: DataChannel,
) : DataChannel.Observer {

    override fun onMessage(buffer: DataChannel.Buffer) {
        val data = buffer.data
        val isBinary = buffer.binary
        val bytes = ByteArray(data.remaining())
        // The position is saved before the copy and restored after it, so reading the bytes leaves
        // the buffer's position unchanged for any later reader.
        val originalPosition = data.position()
        data.get(bytes)
        data.position(originalPosition)
        if (!isBinary) {
            val textMessage = String(bytes, Charset.forName("UTF-8"))
            Log.d(TAG, "[DataChannel] Channel $label received text message: $textMessage")
        } else {
            Log.d(TAG, "[DataChannel] Channel $label received binary message, bytes: ${bytes.size}")
        }
        wrapper.onDataChannelMessage?.invoke(label, bytes)
    }

    override fun onStateChange() {
        when (channel.state()) {
            DataChannel.State.OPEN -> {
                Log.d(TAG, "[DataChannel] Channel $label opened")
                wrapper.onDataChannelOpen?.invoke(label)
            }

            DataChannel.State.CLOSED -> {
                Log.d(TAG, "[DataChannel] Channel $label closed")
                // The label is removed before the close callback runs, so that callback already
                // finds it gone from dataChannels.
                wrapper.dataChannels.remove(label)
                wrapper.onDataChannelClose?.invoke(label)
            }

            else -> {
                Log.d(TAG, "[DataChannel] Channel $label state changed to: ${channel.state()}")
            }
        }
    }

    override fun onBufferedAmountChange(amount: Long) {
        Log.d(TAG, "[DataChannel] Channel $label buffered amount changed: $amount")
    }

    companion object {
        private const val TAG = "WebRTCConnectionWrapper"
    }
}
