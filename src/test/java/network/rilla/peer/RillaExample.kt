package network.rilla.peer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.security.MessageDigest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's part: `mvn -B test -Dtest=RillaExample -Dstream=<URL of an HLS or DASH playlist>` builds Rilla, turns
 * the stream into a proxy URL, fetches the playlist and its first segment through the proxy, then ends the lifecycle.
 */
@RunWith(RobolectricTestRunner::class)
class RillaExample {
    @Test
    fun play() {
        // Without the property the test prints how to run it and passes rather than failing.
        val stream = System.getProperty("stream") ?: return println("Give the stream: -Dstream=<playlist URL>")
        // The orchestrator and the location service are not rebuilt: this run asks the stream's own server, so
        // it reaches no other host (the core goes on without the orchestrator connection).
        ProxyManager.orchestratorUrl = stream.toHttpUrl().resolve("/orchestrator").toString()
        ProxyManager.locationApiUrl = stream.toHttpUrl().resolve("/location").toString()

        val lifecycle = ExampleLifecycle()
        val rilla = Rilla.builder(RuntimeEnvironment.getApplication())
            .setConfiguration(Rilla.Configuration(dsn = 1u)).setLifecycle(lifecycle).build()
        // Null while the SDK is still starting (it waits up to a second per call).
        val proxyUrl = (1..10).firstNotNullOf { rilla.blockingResolveProxyUrl(stream) }
        println("Proxy URL: $proxyUrl")

        val client = OkHttpClient()
        val playlist = client.newCall(Request.Builder().url(proxyUrl).build()).execute().use { it.body!!.string() }
        println("Playlist as the player gets it:\n$playlist")
        // A DASH player fills the media template's $Number$ in, starting at startNumber (1 when not given).
        val startNumber = Regex("startNumber=\"(\\d+)\"").find(playlist)?.groupValues?.get(1) ?: "1"
        // Only the first media attribute is used. Without one (HLS), the first line that is
        // neither blank nor a tag is used. Either way the proxy must hand it back absolute, as
        // OkHttp rejects a relative URL.
        val segment = Regex("media=\"([^\"]+)\"").find(playlist)?.groupValues?.get(1)?.replace("\$Number\$", startNumber)
            ?: playlist.lines().first { it.isNotBlank() && !it.startsWith("#") }
        client.newCall(Request.Builder().url(segment).build()).execute().use {
            val bytes = it.body!!.bytes()
            // Two hex digits per byte. A negative Byte formats as its unsigned value, so -1 gives
            // ff.
            val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { b -> "%02x".format(b) }
            println("First segment: status ${it.code}, ${bytes.size} bytes, SHA-256 $sha256")
        }
        lifecycle.destroy()
    }
}

/** A lifecycle ended by destroy(); LifecycleRegistry (lifecycle-runtime) is not a dependency of the SDK. */
class ExampleLifecycle : Lifecycle(), LifecycleOwner {
    val observers = mutableListOf<LifecycleObserver>()
    /**
     * Starts at RESUMED. Unlike LifecycleRegistry, addObserver replays no earlier events.
     */
    override var currentState = State.RESUMED
    override val lifecycle get() = this
    override fun addObserver(observer: LifecycleObserver) { observers += observer }
    override fun removeObserver(observer: LifecycleObserver) { observers -= observer }

    fun destroy() {
        currentState = State.DESTROYED
        // The list is copied first because an observer may remove itself in onDestroy, which would
        // break iteration over the live list. Only a DefaultLifecycleObserver is told.
        observers.toList().forEach { (it as? DefaultLifecycleObserver)?.onDestroy(this) }
    }
}
