/*
 * Builds the SDK instance, which uses a local proxy to rewrite video URLs. The Builder registers
 * the instance as a lifecycle observer and starts initialization, which runs on an IO coroutine
 * that creates a ProxyManager, initializes peer core and starts the proxy server. resolveProxyUrl
 * waits up to one second for that job and then maps the URL through the manager, or returns it
 * unchanged. close waits for any running initialization, closes the manager and then cancels the
 * scope, so it should come last.
 */
package network.rilla.peer

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import uniffi.peer_core.Dsn

/**
 * Main class for the SDK
 */


class Rilla private constructor(
    private val context: Context,
    private val configuration: Configuration
) : DefaultLifecycleObserver, Closeable {

    /**
     * Stays null until the initialization coroutine assigns it, and is set back to null by close.
     */
    private var proxyManager: ProxyManager? = null
    // A failure in the SDK's coroutines is logged here rather than reaching the host app's
    // uncaught exception handler.
    private val internalScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        Log.e("Rilla", "Uncaught error in Rilla", e)
    })
    /**
     * resolveProxyUrl and close read this job's state to decide whether to wait or fail.
     */
    private var initializationJob: Job? = null

    data class Configuration(val dsn: UInt, val logLevel: String? = null)

    companion object {
        fun builder(context: Context): Builder {
            return Builder(context)
        }
    }

    class Builder(private val context: Context) {
        private var configuration: Configuration? = null
        private var lifecycle: Lifecycle? = null

        fun setConfiguration(configuration: Configuration): Builder {
            this.configuration = configuration
            return this
        }

        fun setLifecycle(lifecycle: Lifecycle): Builder {
            this.lifecycle = lifecycle
            return this
        }

        /**
         * A configuration is required, but a lifecycle is optional; without one, the caller must
         * call close itself.
         */
        fun build(): Rilla {
            val config =
                requireNotNull(configuration) { "Configuration must be set" }

            val sdk = Rilla(context, config)

            lifecycle?.addObserver(sdk)

            sdk.initialize()

            return sdk
        }
    }

    fun initialize(): Result<Unit> = runCatching {
        // A new session id is made on each call, even when the check below skips the launch.
        val sessionId = "a-" + Uuid.random().toHexString()

        // A running initialization is not started twice; a finished or failed one is launched
        // again.
        if (initializationJob?.isActive == true) return@runCatching

        initializationJob = internalScope.launch {
            try {
                proxyManager = ProxyManager(
                    context,
                    sessionId,
                    Dsn(configuration.dsn),
                    configuration.logLevel
                ).apply {
                    initPeerCore(internalScope)
                    startProxyServer()
                }
            } catch (e: Exception) {
                Log.e("Rilla", "Error during Rilla initialization", e)
                // Rethrowing leaves the job cancelled, which resolveProxyUrl reports as a failed
                // initialization.
                throw e
            }
        }
    }

    suspend fun resolveProxyUrl(videoUrl: String): String? {
        // Waiting and URL building share one 1000 ms limit, and the result is null if it runs out.
        return withTimeoutOrNull(1_000) {
            if (initializationJob?.isActive == true) {
                initializationJob?.join()
            } else if (initializationJob?.isCompleted == false || initializationJob?.isCancelled == true) {
                throw IllegalStateException("SDK initialization failed")
            }

            // With no manager, the original URL is returned as is.
            proxyManager?.buildProxyUrl(videoUrl) ?: videoUrl
        }
    }

    /**
     * WARNING: Do NOT call this from a UI or Lifecycle thread.
     * This method blocks the current thread.
     */
    fun blockingResolveProxyUrl(videoUrl: String): String? {
        return runBlocking {
            try {
                resolveProxyUrl(videoUrl)
            } catch (e: TimeoutCancellationException) {
                Log.e("Rilla", "Timed out waiting for URL resolution", e)
                null
            } catch (e: IllegalStateException) {
                Log.e("Rilla", "SDK initialization failed", e)
                null
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is removed first so that no further lifecycle callbacks reach a closed
        // instance.
        owner.lifecycle.removeObserver(this)
        close()
    }

    override fun close() {
        internalScope.launch {
            // A running initialization is waited for, so the ProxyManager it starts is closed too.
            initializationJob?.join()
            proxyManager?.close()
            proxyManager = null
        }.invokeOnCompletion {
            // Cancelling the scope only after cleanup lets the close coroutine finish; later
            // launches on this scope will not run.
            internalScope.cancel()
        }
    }
}
