/*
 * Tests PeerCore against a mock orchestrator WebSocket and mock origin servers. Two latches record
 * when the server sees the socket open and when it gets a close handshake, which lets start and
 * destroyAndWait be checked from the server side. Other tests fetch a URL through the origin
 * connection, including a refused port that surfaces as RequestUrlException. The remaining tests
 * dispatch events and wait on them with unsafeWaitFor, both for a match and for a timeout.
 */
package network.rilla.peer

import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uniffi.peer_core.Dsn
import uniffi.peer_core.GlobalEvent
import uniffi.peer_core.PingEvent
import uniffi.peer_core.RequestUrlArgs
import uniffi.peer_core.SystemEvent
import uniffi.peer_core_native.InternalException
import uniffi.peer_core_native.RequestUrlException

@RunWith(RobolectricTestRunner::class)
class PeerCoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val orchestrator = MockWebServer()
    /**
     * Counted down by the server once the channel's WebSocket opens.
     */
    private val opened = CountDownLatch(1)
    /**
     * Counted down when the server receives a close from the client, after echoing the close code
     * back.
     */
    private val closed = CountDownLatch(1)

    /** Built as ProxyManager builds it, with the orchestrator channel pointed at a local WebSocket. */
    private val core by lazy {
        orchestrator.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = opened.countDown()
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                closed.countDown()
            }
        }))
        val channel = OrchestratorChannel(orchestrator.url("/").toString(), "session", scope)
        PeerCore(PeerCoreConfig(Dsn(1u), "session", null, channel, OriginConnection(),
            ProducerConnections(context, scope), ConsumerConnections(context, scope), null))
    }

    @After
    fun tearDown() {
        // Cancelling the shared scope stops coroutines started by the channel and connection
        // managers before the mock server goes away.
        scope.cancel()
        orchestrator.shutdown()
    }

    @Test
    fun startConnectsTheOrchestratorChannel() = runBlocking {
        core.start()
        assertTrue(opened.await(5, SECONDS))
    }

    @Test
    fun requestUrlFetchesThroughTheOriginConnection() = runBlocking {
        val origin = MockWebServer()
        origin.enqueue(MockResponse().setBody("segment bytes").addHeader("X-Origin", "mock"))
        // The core is not started here, and the fetch is still expected to reach the origin.
        val response = core.requestUrl(RequestUrlArgs(origin.url("/seg0.ts").toString(), emptyList(), null))
        assertEquals("segment bytes", String(response.response.body))
        assertEquals("mock", response.response.headers.single { it.key.equals("X-Origin", true) }.value)
        assertTrue(response.deliveredFromOrigin)
        origin.shutdown()
    }

    @Test
    fun requestUrlToARefusedOriginFails() {
        // Binding port 0 picks a free port and the socket closes immediately, so a connection to
        // that port is expected to be refused.
        val port = ServerSocket(0).use { it.localPort }
        // assertThrows takes a plain lambda, so the suspend call is wrapped in its own
        // runBlocking.
        assertThrows(RequestUrlException::class.java) {
            runBlocking { core.requestUrl(RequestUrlArgs("http://127.0.0.1:$port/", emptyList(), null)) }
        }
    }

    @Test
    fun unsafeWaitForGivesTheDispatchedEventThePredicateMatches() = runBlocking {
        // A non-matching event is dispatched first, so the wait has to pass over it; the match is
        // checked by equality with a separately built value.
        core.dispatch(GlobalEvent.CloseRequested)
        core.dispatch(GlobalEvent.System(SystemEvent.Ping(PingEvent.Ping(42u))))
        val ping = GlobalEvent.System(SystemEvent.Ping(PingEvent.Ping(42u)))
        assertEquals(ping, core.unsafeWaitFor({ it == ping }, 5000u))
    }

    @Test
    fun unsafeWaitForGivesNullAfterTheTimeout() = runBlocking {
        core.dispatch(GlobalEvent.CloseRequested)
        // A predicate that never matches makes the call return null once the 200 ms timeout ends.
        assertNull(core.unsafeWaitFor({ false }, 200u))
    }

    @Test
    fun destroyAndWaitClosesTheOrchestratorChannel() = runBlocking<Unit> {
        core.start()
        assertTrue(opened.await(5, SECONDS))
        core.destroyAndWait()
        assertTrue(closed.await(5, SECONDS))
        // Once destroyAndWait has returned, the core rejects further dispatches with
        // InternalException.
        assertThrows(InternalException::class.java) { core.dispatch(GlobalEvent.CloseRequested) }
    }
}
