package network.rilla.peer

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import uniffi.peer_core.OrchestratorChannelError
import uniffi.peer_core_native.OrchestratorChannelListenersWrapper
import uniffi.peer_core_native.OrchestratorChannelWrapper

/**
 * The native core's connection to the orchestrator, over an OkHttp WebSocket. Socket events reach
 * the core's listeners in order, on OkHttp's reader thread, while coroutineScope is active.
 */
class OrchestratorChannel(
    private val url: String,
    private val sessionId: String,
    private val coroutineScope: CoroutineScope,
) : OrchestratorChannelWrapper {
    /**
     * Each channel builds its own client, so it has OkHttp's default timeouts.
     */
    private val client = OkHttpClient()
    private var webSocket: WebSocket? = null
    private var listeners: OrchestratorChannelListenersWrapper? = null

    companion object {
        private const val TAG = "OrchestratorChannel"
    }

    /**
     * Opens the socket for this session (its id as the session_id query parameter) and returns
     * without waiting for it to connect.
     */
    override suspend fun initialize(listeners: OrchestratorChannelListenersWrapper) {
        // Kept so that send can report its failures to the same listeners.
        this.listeners = listeners
        // Request.Builder takes ws(s) URLs, which HttpUrl alone does not parse.
        val sessionUrl = Request.Builder().url(url).build().url.newBuilder()
            .addQueryParameter("session_id", sessionId).build()
        webSocket = client.newWebSocket(Request.Builder().url(sessionUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Events that arrive after the scope is cancelled are dropped rather than
                // delivered. The same check guards every callback below.
                if (coroutineScope.isActive) listeners.onConnected()
            }

            // Only text frames reach the core. Binary frames go to WebSocketListener's default,
            // which does nothing.
            override fun onMessage(webSocket: WebSocket, text: String) {
                if (coroutineScope.isActive) listeners.onMessage(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Echoing the peer's code completes the close handshake, so onClosed follows.
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (coroutineScope.isActive) listeners.onDisconnected()
            }

            // OkHttp makes no further listener calls after a failure. The core therefore hears
            // onError instead of onDisconnected.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "Orchestrator connection failed", t)
                if (coroutineScope.isActive) {
                    // Falls back to toString when the throwable has no message.
                    listeners.onError(OrchestratorChannelError.ConnectionError(t.message ?: t.toString()))
                }
            }
        })
    }

    override suspend fun send(message: String) {
        // send is false when the socket is closed, closing, or was never opened.
        if (webSocket?.send(message) != true) {
            listeners?.onError(OrchestratorChannelError.SendError("Orchestrator channel can't send"))
        }
    }

    override suspend fun closeConnection() {
        // 1000 is the normal-closure code. Before initialize this does nothing.
        webSocket?.close(1000, null)
    }
}
