/*
 * Runs the SDK end to end under Robolectric against a local MockWebServer that plays origin,
 * location service and orchestrator. A built Rilla hands out a proxy URL, the playlist and a
 * segment are fetched through it, and ending the lifecycle must stop the proxy. startedOrigin sets
 * ProxyManager's orchestratorUrl and locationApiUrl on the class itself, so each test must call it
 * before building.
 */
package network.rilla.peer

import java.net.Socket
import network.rilla.peer.http.ProxyServerTest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RillaTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A local origin that also serves as the location service and the orchestrator. */
    private fun startedOrigin() = MockWebServer().apply { dispatcher = ProxyServerTest.originDispatcher(this); start() }.also {
        ProxyManager.orchestratorUrl = it.url("/orchestrator").toString()
        ProxyManager.locationApiUrl = it.url("/location").toString()
    }

    @Test
    fun proxiesThePlaylistAndItsSegmentUntilTheLifecycleEnds() {
        val origin = startedOrigin()
        val lifecycle = ExampleLifecycle()
        val rilla = Rilla.builder(app).setConfiguration(Rilla.Configuration(1u)).setLifecycle(lifecycle).build()

        val stream = origin.url("/live/index.m3u8").toString()
        // blockingResolveProxyUrl gives null while the SDK is still starting, so this tries up to
        // ten times; if all ten give null, firstNotNullOf throws.
        val proxyUrl = (1..10).firstNotNullOf { rilla.blockingResolveProxyUrl(stream) }
        assertEquals(stream, proxyUrl.toHttpUrl().queryParameter("__via_rilla"))
        val client = OkHttpClient()
        val get = { url: String -> client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() } }
        val segment = get(proxyUrl).lines()[3]
        assertTrue(segment, segment.startsWith(proxyUrl.substringBefore('?')))
        assertEquals("body of /live/seg0.ts", get(segment))

        lifecycle.destroy()
        assertTrue(lifecycle.observers.isEmpty())
        val port = proxyUrl.toHttpUrl().port
        // Tries up to 50 times, 100 ms apart (about 5 s), until connecting to the proxy's port
        // fails, which shows the server closed its listening socket after destroy.
        assertTrue((1..50).any { Thread.sleep(100); runCatching { Socket("localhost", port).close() }.isFailure })
        origin.shutdown()
    }

    @Test
    fun destroyWhileStartingStillStopsTheProxy() {
        val origin = startedOrigin()
        val lifecycle = ExampleLifecycle()
        Rilla.builder(app).setConfiguration(Rilla.Configuration(1u)).setLifecycle(lifecycle).build()
        lifecycle.destroy()
        // destroy() runs right after build, while start-up may still be in progress; the log is
        // polled for up to 10 s (100 × 100 ms).
        assertTrue((1..100).any { Thread.sleep(100); ShadowLog.getLogsForTag("ProxyServer").any { it.msg == "Proxy server stopped" } })
        origin.shutdown()
    }

    @Test
    fun buildWithoutConfigurationFails() {
        val e = assertThrows(IllegalArgumentException::class.java) { Rilla.builder(app).build() }
        assertEquals("Configuration must be set", e.message)
    }
}
