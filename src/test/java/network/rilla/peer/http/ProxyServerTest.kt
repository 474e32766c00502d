/*
 * Exercises the proxy server that ProxyManager starts, over real HTTP against a local
 * MockWebServer whose dispatcher plays origin, location service and orchestrator. setUp points
 * ProxyManager's URLs at that server, initialises the peer core and only then starts the proxy
 * server; tearDown closes the manager before shutting the origin down. Tests fetch URLs built by
 * buildProxyUrl and use taken() to read what the origin actually received. That is how they tell
 * the core's path, which forwards no player headers, from the OkHttp fallback, which does.
 * RillaTest reuses the companion's dispatcher.
 */
package network.rilla.peer.http

import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import network.rilla.peer.ProxyManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uniffi.peer_core.Dsn

/** The proxy as ProxyManager starts it, with a local origin (also location service and orchestrator). */
@RunWith(RobolectricTestRunner::class)
class ProxyServerTest {
    private val origin = MockWebServer()
    private val client = OkHttpClient()
    /**
     * Rebuilt for each test in setUp and closed in tearDown.
     */
    private lateinit var manager: ProxyManager

    @Before
    fun setUp() {
        origin.dispatcher = originDispatcher(origin)
        origin.start()
        ProxyManager.orchestratorUrl = origin.url("/orchestrator").toString()
        ProxyManager.locationApiUrl = origin.url("/location").toString()
        manager = ProxyManager(RuntimeEnvironment.getApplication(), "a-test", Dsn(1u), null)
        runBlocking {
            manager.initPeerCore(CoroutineScope(SupervisorJob() + Dispatchers.IO))
            manager.startProxyServer()
        }
    }

    @After
    fun tearDown() {
        runBlocking { manager.close() }
        origin.shutdown()
    }

    /**
     * X-Player marks the player's request, so a test can see whether it reached the origin, which
     * happens on the fallback path only.
     */
    private fun get(url: String, player: Boolean = true) =
        client.newCall(Request.Builder().url(url).apply { if (player) header("X-Player", "1") }.build())
            .execute().use { Triple(it.code, it.headers, it.body!!.string()) }

    /**
     * Reads the origin's recorded requests until one has this path. takeRequest gives null after 5
     * s with nothing left, which ends the sequence, so first() then throws.
     */
    private fun taken(path: String) = generateSequence { origin.takeRequest(5, SECONDS) }.first { it.path == path }

    @Test
    fun fetchesTargetThroughPeerCoreWithQueryCarriedAndConcurrently() {
        // The "&b=2" lands in the proxy URL's own query, and the origin receives /file?a=1&b=2.
        // Query parameters added by the player are therefore carried on to the target.
        val (code, headers, body) = get(manager.buildProxyUrl(origin.url("/file?a=1").toString()) + "&b=2")
        assertEquals(200, code)
        assertEquals("body of /file?a=1&b=2", body)
        assertEquals("yes", headers["X-Origin"])
        // The core's OriginConnection sends none of the player's headers; the OkHttp fallback would.
        assertNull(taken("/file?a=1&b=2").getHeader("X-Player"))
        // A chunked answer reaches the player whole, with its length.
        val chunked = get(manager.buildProxyUrl(origin.url("/chunked").toString()))
        // The origin sends 12 bytes in 5-byte chunks; the player gets them whole, with
        // Content-Length 12.
        assertEquals("chunked body" to "12", chunked.third to chunked.second["Content-Length"])

        val pool = Executors.newFixedThreadPool(8)
        // Eight requests run at once on eight threads. Each answer must match its own path, /c1 to
        // /c8, so concurrent requests don't mix their bodies.
        val answers = (1..8).map { i -> pool.submit<String> { get(manager.buildProxyUrl(origin.url("/c$i").toString())).third } }
        answers.forEachIndexed { i, answer -> assertEquals("body of /c${i + 1}", answer.get()) }
        pool.shutdown()
    }

    @Test
    fun rewritesHlsPlaylistAndServesItsSegment() {
        val (code, headers, body) = get(manager.buildProxyUrl(origin.url("/live/index.m3u8").toString()))
        assertEquals(200, code)
        // The length is the rewritten body's, which is longer than the origin's because every URI
        // becomes a proxy URL.
        assertEquals(body.toByteArray().size.toString(), headers["Content-Length"])
        val lines = body.lines()
        // The relative key URI is resolved against the playlist's directory /live/ before it is
        // wrapped in a proxy URL.
        assertEquals("#EXT-X-KEY:METHOD=AES-128,URI=\"${manager.buildProxyUrl(origin.url("/live/key.bin").toString())}\"", lines[1])
        assertEquals(manager.buildProxyUrl(origin.url("/live/seg0.ts").toString()), lines[3])
        assertEquals(manager.buildProxyUrl(origin.url("/abs.ts").toString()), lines[5])
        // A root-relative entry resolves against the origin's host, not the playlist's directory.
        assertEquals(manager.buildProxyUrl(origin.url("/root.ts").toString()), lines[7])
        assertEquals("body of /live/seg0.ts", get(lines[3]).third)
        assertEquals("body of /root.ts", get(lines[7]).third)
        assertEquals(manager.buildProxyUrl(origin.url("/proto.ts").toString()), lines[11])
        assertEquals("body of /proto.ts", get(lines[11]).third)
        // A segment's own query replaces the playlist's.
        val withQuery = get(manager.buildProxyUrl(origin.url("/live/index.m3u8?p=1").toString())).third.lines()
        // Index 9 is seg1.ts?token=abc. Against index.m3u8?p=1 it becomes /live/seg1.ts?token=abc,
        // with no p=1.
        assertEquals(manager.buildProxyUrl(origin.url("/live/seg1.ts?token=abc").toString()), withQuery[9])
    }

    @Test
    fun rewritesDashManifestKeepingTemplateIdentifiers() {
        val body = get(manager.buildProxyUrl(origin.url("/dash/a.mpd").toString())).third
        val proxied = { path: String -> manager.buildProxyUrl(origin.url(path).toString()) }
        // BaseURL video/ resolves against the manifest's directory /dash/ to /dash/video/.
        assertTrue(body, body.contains("<BaseURL>${proxied("/dash/video/")}</BaseURL>"))
        // buildProxyUrl percent-encodes $ as %24, but the manifest must keep $Number$ literal so a
        // player can fill it in. The expected value is decoded to match. Media and initialization
        // resolve against /dash/, not against the BaseURL.
        val media = proxied("/dash/seg_\$Number\$.m4s").replace("%24", "\$")
        assertTrue(body, body.contains("media=\"$media\""))
        assertTrue(body, body.contains("initialization=\"${proxied("/dash/init.mp4")}\""))
        // A player filling in 7 for $Number$ gets the origin's /dash/seg_7.m4s through the proxy.
        assertEquals("body of /dash/seg_7.m4s", get(media.replace("\$Number\$", "7")).third)
        // The second SegmentTemplate's protocol-relative initialization resolves to the origin's
        // /other/init.mp4.
        assertTrue(body, body.contains("initialization=\"${proxied("/other/init.mp4")}\""))
    }

    @Test
    fun unparsableRequestsGet502WithTheError() {
        // The proxy path with its query cut off carries no target; the proxy answers 502 with the
        // error text as the body.
        val (code, _, body) = get(manager.buildProxyUrl("").substringBefore('?'))
        assertEquals(502, code)
        assertEquals("Proxy Error: Missing target URL \$ ", body)

        // Writes to a raw socket on the proxy's port. readBytes returns only once the proxy closes
        // the connection, so this also shows the proxy closes after the error answer.
        Socket("localhost", manager.buildProxyUrl("").toHttpUrl().port).use { socket ->
            socket.getOutputStream().write("BOGUS\r\n\r\n".toByteArray())
            val answer = socket.getInputStream().readBytes().decodeToString()
            assertTrue(answer, answer.startsWith("HTTP/1.1 502") && answer.endsWith("Proxy Error: Malformed request line"))
        }
    }

    @Test
    fun coreFailureFallsBackToOkHttpAndBothFailingGives503() {
        // Starts a server, keeps a URL on it and shuts it down, so that port refuses connections.
        val refused = MockWebServer().run { start(); url("/gone").also { shutdown() } }
        val (code, _, body) = get(manager.buildProxyUrl(refused.toString()))
        // The core's request and the OkHttp fallback both fail against the refused port, giving
        // 503.
        assertEquals(503, code)
        assertEquals("Both primary and fallback requests failed", body)

        // With the core destroyed, the proxy can only answer through the OkHttp fallback.
        runBlocking { manager.peerCore.destroyAndWait() }
        val fallback = get(manager.buildProxyUrl(origin.url("/after").toString()))
        assertEquals(200 to "body of /after", fallback.first to fallback.third)
        val after = taken("/after")
        // The fallback forwards the player's headers, and it sets Host to the origin rather than
        // to the proxy.
        assertEquals("1", after.getHeader("X-Player"))
        assertEquals("${origin.hostName}:${origin.port}", after.getHeader("Host"))
    }

    @Test
    fun stoppingCancelsARequestInFlightWithoutFallingBack() {
        // /slow holds its headers back for 2 s. runCatching swallows the failure the player sees
        // when the request is cancelled.
        thread { runCatching { get(manager.buildProxyUrl(origin.url("/slow").toString())) } }
        taken("/slow")
        runBlocking { manager.close() }
        // No second /slow reaches the origin within 3 s, so close() did not hand the cancelled
        // request on to the fallback.
        assertNull(generateSequence { origin.takeRequest(3, SECONDS) }.firstOrNull { it.path == "/slow" })
    }

    companion object {
        fun originDispatcher(origin: MockWebServer) = object : Dispatcher() {
            // Paths: /orchestrator upgrades to a WebSocket and /location gives a location JSON.
            // The HLS playlist has a relative key, then segments that are relative, absolute,
            // root-relative, relative with its own query and protocol-relative. The DASH manifest
            // holds two SegmentTemplates. Any other path echoes itself, query included, with
            // X-Origin: yes.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/orchestrator" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                    // Answers the peer's close frame, so the WebSocket closing handshake completes
                    // when the core closes the orchestrator connection.
                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
                })
                "/location" -> MockResponse().setBody("""{"country":"US","country_region":"CA"}""")
                "/live/index.m3u8" -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n#EXTINF:2,\nseg0.ts\n#EXTINF:2,\n${origin.url("/abs.ts")}\n#EXTINF:2,\n/root.ts\n" +
                        "#EXTINF:2,\nseg1.ts?token=abc\n#EXTINF:2,\n//${origin.hostName}:${origin.port}/proto.ts\n#EXT-X-ENDLIST\n"
                )
                "/dash/a.mpd" -> MockResponse().setBody(
                    "<MPD><Period><BaseURL>video/</BaseURL><SegmentTemplate media=\"seg_\$Number\$.m4s\" initialization=\"init.mp4\"/>" +
                        "<SegmentTemplate initialization=\"//${origin.hostName}:${origin.port}/other/init.mp4\"/></Period></MPD>"
                )
                "/chunked" -> MockResponse().setChunkedBody("chunked body", 5)
                "/slow" -> MockResponse().setBody("slow").setHeadersDelay(2, SECONDS)
                else -> MockResponse().setBody("body of ${request.path}").setHeader("X-Origin", "yes")
            }
        }
    }
}
