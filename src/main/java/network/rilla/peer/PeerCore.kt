/*
 * Wraps the native peer core and forwards events, URL requests, startup and event waits to it.
 * Construction sets up tracing at the configured level and then builds the native wrapper from the
 * config. Shutdown first waits for the native side to tear down and then closes the orchestrator
 * channel.
 */
package network.rilla.peer

import android.util.Log
import uniffi.peer_core.GlobalEvent
import uniffi.peer_core.RequestUrlArgs
import uniffi.peer_core.RequestUrlResponse
import uniffi.peer_core_native.PeerCoreWrapper
import uniffi.peer_core_native.RequestUrlException
import uniffi.peer_core_native.WaitForPredicate

class PeerCore(
    private val config: PeerCoreConfig
) {
    companion object {
        private const val TAG = "PeerCore"
    }

    private val native : PeerCoreWrapper

    init {
        // Tracing is set up before the native wrapper is built, so it is already in place while
        // the wrapper is constructed.
        Tracing.init(config.logLevel)

        native = PeerCoreWrapper(
            sessionId = config.sessionId,
            dsn = config.dsn.value,
            networkRegionId = config.networkRegionId?.value,
            orchestratorChannel = config.orchestratorChannel,
            originConnection = config.originConnection,
            producerConnections = config.producerConnections,
            consumerConnections = config.consumerConnections
        )
    }

    fun dispatch(ev: GlobalEvent) {
        Log.d(TAG, "Dispatching event: $ev")
        native.dispatch(ev)
    }

    @Throws(RequestUrlException::class)
    suspend fun requestUrl(args: RequestUrlArgs): RequestUrlResponse {
        return native.requestUrl(args)
    }

    suspend fun start() {
        native.`start`()
    }

    suspend fun destroyAndWait() {
        Log.d(TAG, "Stopping PeerCore")
        native.destroyAndWait()
        // The channel is closed only after native teardown has finished, so it stays open while
        // the native side shuts down.
        config.orchestratorChannel.closeConnection()
    }

    /**
     * The predicate is called from the native side for each event; the call gives null once
     * timeoutMs has passed with no match.
     */
    suspend fun unsafeWaitFor(predicate: ((GlobalEvent) -> Boolean), timeoutMs: UInt): GlobalEvent? {
        // Adapts the Kotlin lambda to the WaitForPredicate callback interface that the native call
        // takes.
        return native.`unsafeWaitFor`(object : WaitForPredicate {
            override fun predicate(event: GlobalEvent): Boolean = predicate.invoke(event)
        }, timeoutMs)
    }
}
