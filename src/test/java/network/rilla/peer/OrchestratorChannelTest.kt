/*
 * Exercises OrchestratorChannel against a mock WebSocket server. A listener object pushes every
 * callback into one queue, which the test reads in order to check connection, messages in both
 * directions and closing. It also checks the error reported for a send after close and for a URL
 * nothing listens on.
 */
package network.rilla.peer

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uniffi.peer_core.OrchestratorChannelError
import uniffi.peer_core_native.NoPointer
import uniffi.peer_core_native.OrchestratorChannelListenersWrapper

@RunWith(RobolectricTestRunner::class)
class OrchestratorChannelTest {
    private val heard = LinkedBlockingQueue<Any>()
    /**
     * Built on NoPointer, so these listeners live purely on the Kotlin side; each callback only
     * records what it was given.
     */
    private val listeners = object : OrchestratorChannelListenersWrapper(NoPointer) {
        override fun onConnected() { heard += "connected" }
        override fun onDisconnected() { heard += "disconnected" }
        override fun onError(error: OrchestratorChannelError) { heard += error }
        override fun onMessage(message: String) { heard += message }
    }
    /**
     * Waits up to 5 s and returns null when nothing arrives, so a missing callback fails an
     * assertion instead of hanging the test.
     */
    private fun next() = heard.poll(5, SECONDS)

    @Test
    fun carriesMessagesBothWaysAndCloses() = runBlocking {
        val atServer = LinkedBlockingQueue<String>()
        val server = MockWebServer()
        // The server side sends one message on open, queues what it receives, and answers the
        // client's close handshake with the same code.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { webSocket.send("from server") }
            override fun onMessage(webSocket: WebSocket, text: String) { atServer += text }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
        }))
        val channel = OrchestratorChannel(server.url("/ws").toString(), "a-1", CoroutineScope(Dispatchers.IO))
        channel.initialize(listeners)
        assertEquals("connected", next())
        assertEquals("from server", next())
        channel.send("from core")
        assertEquals("from core", atServer.poll(5, SECONDS))
        // The session id given to the channel ends up as a session_id query parameter on the
        // upgrade request.
        assertEquals("/ws?session_id=a-1", server.takeRequest().path)
        channel.closeConnection()
        assertEquals("disconnected", next())
        channel.send("too late")
        // A send after closeConnection does not throw; it is reported through onError as a
        // SendError.
        assertTrue(next() is OrchestratorChannelError.SendError)
        server.shutdown()
    }

    @Test
    fun refusedUrlReachesOnError() = runBlocking {
        // Starting and then stopping a server yields a well-formed URL whose port no longer
        // accepts connections.
        val refused = MockWebServer().run { start(); url("/ws").also { shutdown() } }
        OrchestratorChannel(refused.toString(), "a-1", CoroutineScope(Dispatchers.IO)).initialize(listeners)
        assertTrue(next() is OrchestratorChannelError.ConnectionError)
    }
}
