/*
 * Runs a local HTTP proxy whose requests are served through a peer core. initPeerCore looks up the
 * network region while it builds the orchestrator channel and the producer and consumer
 * connections on the IO dispatcher. It then waits for the region and starts the core on the
 * Default dispatcher. startProxyServer reads peerCore, so it must run after initPeerCore. close
 * stops the server first and then destroys the core.
 */
package network.rilla.peer

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.rilla.peer.http.ProxyServer
import network.rilla.peer.http.middleware.DashPlaylistMiddleware
import network.rilla.peer.http.middleware.HlsPlaylistMiddleware
import network.rilla.peer.http.middleware.PeerCoreMiddleware
import uniffi.peer_core.Dsn
import uniffi.peer_core.NetworkRegionId

class ProxyManager(
    private val context: Context,
    private val sessionId: String,
    private val dsn: Dsn,
    private val logLevel: String?,
) {
    /**
     * The resolver is built with locationApiUrl when this manager is created, so a later change to
     * the companion value does not reach this instance.
     */
    private val networkLocationResolver = NetworkLocationResolver(locationApiUrl)
    internal lateinit var peerCore: PeerCore
    private lateinit var proxyServer: ProxyServer
    /**
     * Stays null until the resolver job in initPeerCore has finished.
     */
    private var networkRegionId: NetworkRegionId? = null

    @SuppressLint("NewApi")
    suspend fun startProxyServer(): Boolean {
        proxyServer = ProxyServer()
        val started = proxyServer.startAsync()

        // The playlist middlewares are built with this endpoint, so they can only be registered
        // after the server has a URL.
        val proxyEndpoint = proxyServer.getProxyUrlOrNull() ?: throw IllegalStateException()
        proxyServer.use(HlsPlaylistMiddleware(proxyEndpoint))
        proxyServer.use(DashPlaylistMiddleware(proxyEndpoint))
        // Terminal middleware: every request goes through the core, with the OkHttp fallback.
        proxyServer.use(PeerCoreMiddleware(peerCore))

        return started
    }

    fun buildProxyUrl(url: String): String {
        return proxyServer.buildProxyUrl(url);
    }

    suspend fun initPeerCore(coroutineScope: CoroutineScope) {
        // This is launched in the caller's scope, so the region lookup runs alongside the creation
        // of the channel and connections.
        val resolvingNetworkRegionId = coroutineScope.launch {
            networkRegionId = networkLocationResolver.resolveNetworkRegionId()
        }

        val originConnection = OriginConnection();

        // Channels and connections are created on the IO dispatcher
        val (orchestratorChannel, producerConnections, consumerConnections) = withContext(Dispatchers.IO) {
            Triple(
                OrchestratorChannel(orchestratorUrl, sessionId, coroutineScope),
                ProducerConnections(context, coroutineScope),
                ConsumerConnections(context, coroutineScope)
            )
        }

        // Joining here makes sure networkRegionId has been written before the config reads it.
        resolvingNetworkRegionId.join()

        peerCore = PeerCore(
            PeerCoreConfig(
                dsn = dsn,
                sessionId = sessionId,
                networkRegionId = networkRegionId,
                orchestratorChannel = orchestratorChannel,
                originConnection = originConnection,
                producerConnections = producerConnections,
                consumerConnections = consumerConnections,
                logLevel = logLevel,
            )
        )

        withContext(Dispatchers.Default) {
            peerCore.start()
        }
    }

    suspend fun close() {
        try {
            // The server is stopped before peer core teardown; stop logs its own errors, and a
            // server that was never started is skipped.
            if (this::proxyServer.isInitialized) proxyServer.stop()
            // An uninitialized peerCore throws UninitializedPropertyAccessException, which is
            // caught below and logged.
            peerCore.destroyAndWait()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop", e)
        }
    }

    companion object {
        const val TAG = "ProxyManager"

        // Endpoints of the orchestrator and the location service; runs and tests point them at local servers.
        var orchestratorUrl = "wss://orchestrator.example"
        var locationApiUrl = BuildConfig.LOCATION_API_URL
    }
}
