/*
 * Runs real WebRTC negotiation between two PeerCore instances, standing in for the orchestrator
 * itself. The test moves each offer, answer and ICE candidate from one core to the other by hand.
 * It finds those signals by waiting on each core's event log with unsafeWaitFor, through the await
 * and inner helpers. Once data channels open, it sends text and binary payloads both ways and
 * checks log lines and closing. Further tests cover a repeated negotiation for the same peer id
 * and the parsing of candidate lines in ConnectionToConsumer.
 */
package network.rilla.peer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.rilla.peer.services.ConnectionCallbacks
import network.rilla.peer.services.ConnectionToConsumer
import network.rilla.peer.services.Envelope
import network.rilla.peer.services.Event
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import uniffi.peer_core.Channel
import uniffi.peer_core.Dsn
import uniffi.peer_core.GlobalEvent
import uniffi.peer_core.NegotiationEvent
import uniffi.peer_core.OfferInit
import uniffi.peer_core.PeerConsumerEvent
import uniffi.peer_core.PeerEvent
import uniffi.peer_core.PeerProducerEvent
import uniffi.peer_core.RtcIceCandidateInit

@RunWith(RobolectricTestRunner::class)
class PeerConnectionsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val orchestrator = MockWebServer()

    /**
     * Each core queues its own upgrade on the shared mock orchestrator, with a listener that
     * ignores every message, so no signaling passes through it.
     */
    private suspend fun startedCore(id: String, consumers: ConsumerConnections, producers: ProducerConnections): PeerCore {
        orchestrator.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {}))
        val channel = OrchestratorChannel(orchestrator.url("/").toString(), id, scope)
        return PeerCore(PeerCoreConfig(Dsn(1u), id, null, channel, OriginConnection(), producers, consumers, null))
            .also { it.start() }
    }

    /**
     * Unwraps v1 of whichever PeerEvent variant this is and casts it safely, giving null when it
     * is not a T, so callers can use it to pick one event type.
     */
    private inline fun <reified T> PeerEvent.inner() = when (this) {
        is PeerEvent.Producer -> v1
        is PeerEvent.Consumer -> v1
        is PeerEvent.Negotiation -> v1
    } as? T

    /** The first event in this core's log that pick accepts, or null after timeoutMs. */
    private suspend fun <T : Any> PeerCore.await(timeoutMs: UInt = 15000u, pick: (PeerEvent) -> T?): T? =
        (unsafeWaitFor({ it is GlobalEvent.Peer && pick(it.v1) != null }, timeoutMs) as GlobalEvent.Peer?)?.let { pick(it.v1) }

    /** Hands on, as the orchestrator would, each candidate of this core not yet sent, until none comes for 1 s. */
    private suspend fun relayCandidates(from: PeerCore, to: suspend (NegotiationEvent.CandidateCreated) -> Unit) {
        // Candidates already relayed are kept here. Each await scans the core's log again and
        // would find the first candidate every time; skipping those already sent lets the loop
        // move on until 1 s passes with no new one.
        val sent = mutableSetOf<String?>()
        while (true) {
            val created = from.await(1000u) { ev -> ev.inner<NegotiationEvent.CandidateCreated>()?.takeIf { it.candidate.candidate !in sent } } ?: return
            sent += created.candidate.candidate
            to(created)
        }
    }

    @Test
    fun consumerAndProducerConnectionsNegotiateAndCarryData() = runBlocking {
        val serving = ConsumerConnections(context, scope)
        val consuming = ProducerConnections(context, scope)
        val a = startedCore("A", serving, ProducerConnections(context, scope))
        val b = startedCore("B", ConsumerConnections(context, scope), consuming)

        // Starts the offer from A towards "B"; the offer then shows up as an OfferCreated event in
        // A's log, read by the next line.
        serving.initiateNegotiationWithConsumer("B")
        val offer = a.await { it.inner<NegotiationEvent.OfferCreated>() }!!
        assertEquals("B", offer.receiverId.value.value)
        // The test acts as the orchestrator here: B's producer side gets A's id and SDP directly,
        // and B's answer goes back to A the same way.
        consuming.negotiateConnectionOfferedByProducer(offer.senderId.value.value, offer.description)
        val answer = b.await { it.inner<NegotiationEvent.AnswerCreated>() }!!
        serving.receiveAnswer(answer.senderId.value.value, answer.description)

        relayCandidates(a) { created ->
            // The candidate line's ufrag is the offer's; a copy without an m-line index is dropped unharmed.
            assertTrue(offer.description.sdp.contains("a=ice-ufrag:${created.candidate.usernameFragment}\r\n"))
            // The copy without sdpMlineIndex is sent first and must be dropped without harm; the
            // full candidate right after it is the one that is used.
            consuming.receiveIceCandidate(created.senderId.value, created.candidate.copy(sdpMlineIndex = null))
            consuming.receiveIceCandidate(created.senderId.value, created.candidate)
        }
        // In the other direction, B's candidates are passed to A unchanged.
        relayCandidates(b) { serving.receiveIceCandidate(it.senderId.value, it.candidate) }

        val opened = a.await { it.inner<PeerConsumerEvent.DataChannelsEstablished>() }!!
        assertEquals(listOf("data"), opened.channels.map { it.label })
        b.await { it.inner<PeerProducerEvent.DataChannelsEstablished>() }!!
        // Both sides must report their data channels open before B counts as having a producer.
        assertTrue(consuming.hasAtLeastOneProducer())

        val text = "héllo".toByteArray()
        // "héllo" is valid UTF-8 with a two-byte character. The bytes 0, -1 (0xFF), 2 are not
        // valid UTF-8, so they should go out as a binary frame of 3 bytes.
        val binary = byteArrayOf(0, -1, 2)
        serving.sendToConsumer("B", "data", text)
        serving.sendToConsumer("B", "data", binary)
        consuming.maybeSend("data", "ack".toByteArray())
        for (sent in listOf(text, binary)) {
            // Payloads are byte arrays, so each one is matched with contentEquals, which also
            // tolerates the two messages arriving in either order.
            val got = b.await { ev -> ev.inner<PeerProducerEvent.MessageReceived>()?.takeIf { it.message.contentEquals(sent) } }!!
            assertEquals("A" to "data", got.producerId.value.value to got.channelLabel)
        }
        val ack = a.await { it.inner<PeerConsumerEvent.MessageReceived>() }!!
        assertArrayEquals("ack".toByteArray(), ack.message)
        // Valid UTF-8 went out as a text frame, the rest as binary.
        val received = ShadowLog.getLogsForTag("WebRTCConnectionWrapper").map { it.msg }
        assertTrue(received.contains("[DataChannel] Channel data received text message: héllo"))
        assertTrue(received.contains("[DataChannel] Channel data received binary message, bytes: 3"))

        // Closing on A's side only; B's hasAtLeastOneProducer is polled every 100 ms for up to 10
        // s until B has seen the close.
        serving.closeConnection("B")
        withTimeout(10000) { while (consuming.hasAtLeastOneProducer()) delay(100) }
        a.destroyAndWait()
        b.destroyAndWait()
    }

    @Test
    fun aRepeatedNegotiationClosesTheEarlierConnection() = runBlocking {
        val consumers = ConsumerConnections(context, scope)
        val producers = ProducerConnections(context, scope)
        val core = startedCore("C", consumers, producers)
        consumers.initiateNegotiationWithConsumer("X")
        val offer = core.await { it.inner<NegotiationEvent.OfferCreated>() }!!
        consumers.initiateNegotiationWithConsumer("X")
        // The offer created for "X" is reused as an offer from producer "P", which gives the
        // producer side a valid SDP without a second core.
        producers.negotiateConnectionOfferedByProducer("P", offer.description)
        producers.negotiateConnectionOfferedByProducer("P", offer.description)
        // Each earlier connection is closed, which both managers log as a disconnect.
        val disconnected = { tag: String -> ShadowLog.getLogsForTag(tag).any { it.msg == "onDisconnected" } }
        // Waits until each manager's log tag shows an onDisconnected line, or fails after 10 s.
        withTimeout(10000) { while (!disconnected("ConsumerConnections") || !disconnected("ProducerConnections")) delay(100) }
        consumers.closeConnection("X")
        producers.closeConnection("P")
        core.destroyAndWait()
    }

    @Test
    fun candidateWithoutMLineIndexOrUfrag() = runBlocking {
        // Builds a connection directly with no-op callbacks, so no core or signaling is needed to
        // test candidate handling.
        val connection = ConnectionToConsumer(context, scope, listOf(Channel("data", null)), object : ConnectionCallbacks {
            override fun onOfferCreated(signal: OfferInit) {}
            override fun onIceCandidateCreated(signal: RtcIceCandidateInit) {}
            override fun onChannelsOpened() {}
            override fun onChannelError(event: Event) {}
            override fun onChannelClosed(event: Event) {}
            override fun onDisconnected() {}
            override fun onNegotiationError() {}
            override fun onMessage(message: Envelope) {}
        })
        val line = "candidate:1 1 udp 2122194687 127.0.0.1 40000 typ host generation 0"
        // The fragment is taken verbatim from the token after "ufrag", including "+" and "/".
        assertEquals("a+b/1", connection.extractUsernameFragment("$line ufrag a+b/1 network-id 1"))
        // A candidate line without a ufrag field gives null.
        assertNull(connection.extractUsernameFragment(line))
        // Without an index there is no IceCandidate to build: the candidate is dropped and the call returns.
        connection.receiveIceCandidate(RtcIceCandidateInit(line, null, "0", null))
        connection.closeConnection()
    }
}
