/*
 * Runs a local HTTP proxy on a non-blocking server socket: a selector loop accepts clients, each
 * client's request is read and parsed on a fixed thread pool, and the resulting OkHttp request is
 * queued on an unbounded channel. A second coroutine drains that channel and handles each
 * connection in its own coroutine, running the registered middleware chain and falling back to an
 * OkHttp call when no middleware answers. The target URL comes from a reserved query parameter,
 * and the request's other query parameters are appended to it. startAsync must succeed before
 * buildProxyUrl has a real port, and stop tears down the shared job, channel, selector, socket and
 * thread pool.
 */
package network.rilla.peer.http

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets.UTF_8
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import network.rilla.peer.http.middleware.Middleware
import network.rilla.peer.model.http.NetworkProxyResponse
// The member readFullRequest reads once; requests are read with the looping form of ReadFullRequest.kt
import network.rilla.peer.http.readFullRequest as readUntilEndOfRequest
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.closeQuietly

@SuppressLint("NewApi")
class ProxyServer(override val coroutineContext: CoroutineContext = Dispatchers.IO) : CoroutineScope {

    /**
     * Parent of the listener, the processor and every per-request coroutine, so cancelling it in
     * stop ends them all.
     */
    private val serverJob = Job()
    /**
     * fetch uses blocking execute(), which runs on the calling thread rather than on this
     * dispatcher's pool.
     */
    private val client =
        OkHttpClient.Builder().dispatcher(Dispatcher(Executors.newFixedThreadPool(16))).build()

    /**
     * getProxyUrlOrNull reads this, so a URL is handed out only while the state is RUNNING.
     */
    private val _serverState = MutableStateFlow(ServerState.STOPPED)

    private val middlewares = mutableListOf<Middleware>()
    /**
     * Middlewares run in the order they were added, and each request reads the list at the time it
     * is handled.
     */
    fun use(middleware: Middleware) {
        middlewares.add(middleware)
    }

    /**
     * Being unbounded, send never suspends, so parsing coroutines never wait on slow request
     * handling.
     */
    private val connectionChannel = Channel<Connection>(Channel.UNLIMITED)

    // NIO-related properties
    private var serverChannel: ServerSocketChannel? = null
    private var selector: Selector? = null
    private var ioDispatcher: ExecutorCoroutineDispatcher? = null
    /**
     * Stays null until a bind succeeds; bindToAvailablePort resets it first, so null afterwards
     * means every port failed.
     */
    private var currentPort: Int? = null

    /**
     * Returns true once both loops are launched and false if no port could be bound; the default
     * port 0 lets the OS pick a free one.
     */
    suspend fun startAsync(ports: List<Int> = listOf(AUTO_ASSIGN_PORT)) =
        withContext(Dispatchers.IO) {
            // Created before any connection can be accepted, because handleNewConnection
            // dereferences it with !!.
            setupIoDispatcher()
            _serverState.value = ServerState.STARTING
            bindToAvailablePort(ports)
            if (currentPort == null) {
                _serverState.value = ServerState.ERROR
                stop()
                return@withContext false
            }

            // Passing serverJob as the job makes these children of serverJob rather than of
            // withContext, so startAsync returns without waiting for the loops.
            launch(serverJob + Dispatchers.IO) { listenForConnections() }
            launch(serverJob + Dispatchers.IO) { processConnections() }

            _serverState.value = ServerState.RUNNING
            true
        }

    /**
     * The first port that binds wins, and return leaves the whole function. For ports [8080, 0]
     * with 8080 busy, the error is logged and port 0 is tried next.
     */
    private fun bindToAvailablePort(ports: List<Int>) {
        currentPort = null
        ports.forEach {
            try {
                setupServerChannel(it)
                return
            } catch (e: IOException) {
                logError("Rilla proxy failed to bind to port $it: ${e.message}")
            }
        }
        logError("Failed to bind to any port.")
    }

    private fun setupServerChannel(port: Int) {
        serverChannel = ServerSocketChannel.open().apply {
            configureBlocking(false)
            bind(InetSocketAddress(HOST, port))
            // Reads back the port actually bound, so a request for port 0 records the ephemeral
            // port the OS chose.
            currentPort = (localAddress as InetSocketAddress).port
        }
        selector = Selector.open().apply {
            // Only accepts are watched; reads on client sockets happen elsewhere, off the
            // selector.
            serverChannel?.register(this, SelectionKey.OP_ACCEPT)
        }
    }

    /**
     * select() blocks until a client connects. A failure, such as stop closing the selector, is
     * logged and followed by a 200 ms pause, which also lets cancellation end the loop.
     */
    internal suspend fun listenForConnections() {
        coroutineScope {
            while (isActive) {
                try {
                    if ((selector?.select() ?: 0) > 0) {
                        val selectedKeys = selector?.selectedKeys()
                        val keyIterator = selectedKeys?.iterator()
                        while (keyIterator?.hasNext() == true) {
                            val key = keyIterator.next()
                            // The selector never clears its selected set itself, so a key left
                            // there would be handled again on the next pass.
                            keyIterator.remove()

                            if (key.isAcceptable) {
                                val clientChannel =
                                    (key.channel() as ServerSocketChannel).accept()
                                handleNewConnection(clientChannel)
                            }
                        }
                    }
                } catch (e: Exception) {
                    logError("Error in connection listener: ${e.message}", e)
                    delay(200)
                }
            }
        }
    }

    /**
     * Parsing runs on the I/O pool, so a slow client cannot stall the accept loop. On success,
     * ownership of the socket passes to whoever handles the queued Connection. On failure, the
     * client gets a 502 and the socket is closed here.
     */
    private fun handleNewConnection(clientChannel: SocketChannel) {
        launch(ioDispatcher!!) {
            try {
                val request = parseRequest(clientChannel)
                connectionChannel.send(Connection(clientChannel, request))
            } catch (e: Exception) {
                logError("Connection handling error: ${e.message}", e)
                sendErrorResponse(clientChannel, 502, "Proxy Error: ${e.message}")
                clientChannel.closeQuietly()
            }
        }
    }

    internal suspend fun processConnections() {
        // Each connection gets its own child of serverJob, so requests proceed concurrently.
        // Collection ends when stop closes the channel.
        connectionChannel.consumeAsFlow().buffer(Channel.UNLIMITED)
            .onEach { connection -> launch(serverJob) { handleRequestSafely(connection) } }.catch { e ->
                logError("Connection processing error: ${e.message}", e)
            }.collect()
    }

    private suspend fun handleRequestSafely(connection: Connection) {
        try {
            handleRequest(connection)
        } finally {
            // The socket is closed whether the response was written or an error escaped.
            connection.channel.closeQuietly()
        }
    }

    /**
     * A middleware can short-circuit by setting context.response. For a chunked upstream answer
     * with a 1200-byte body, Transfer-Encoding is removed and Content-Length: 1200 is set.
     */
    private suspend fun handleRequest(connection: Connection) {
        try {
            val context = ProxyContext(connection.request)
            executeMiddleware(0, context)
            // If no middleware provided a response, use the default fetch.
            val response = context.response ?: fetch(context.request)
            // The body is already de-chunked, so a chunked answer is sent with its length instead.
            val headers = if (response.headers["Transfer-Encoding"] == null) response.headers else response.headers
                .newBuilder().removeAll("Transfer-Encoding").set("Content-Length", "${response.body.size}").build()
            sendResponse(response.body, connection.channel, response.statusCode, headers)
        } catch (e: Exception) {
            logError("Request handling error: ${e.message}", e)
            // Failures in middleware, fetch or writing all become a 502 carrying the exception
            // message.
            sendErrorResponse(connection.channel, 502, "Proxy Error: ${e.message}")
        }
    }

    /**
     * Executes middleware sequentially.
     * Each middleware's handle() function is given a next() callback.
     */
    private suspend fun executeMiddleware(index: Int, context: ProxyContext) {
        // Each next() runs the rest of the chain; a middleware that never calls it stops the chain
        // there. With two middlewares, index 2 is past the end and simply returns.
        if (index < middlewares.size) {
            middlewares[index].handle(context) { executeMiddleware(index + 1, context) }
        }
    }

    private suspend fun fetch(request: Request): NetworkProxyResponse = withContext(Dispatchers.IO) {
        // The whole body is read into memory before use() closes the response, and a missing body
        // becomes an empty array.
        client.newCall(request).execute().use { response ->
            NetworkProxyResponse(
                statusCode = response.code,
                headers = response.headers,
                body = response.body?.bytes() ?: ByteArray(0),
                url = request.url.toString()
            )
        }
    }

    private suspend fun parseRequest(channel: SocketChannel): Request {
        val rawRequest = readUntilEndOfRequest(channel)
        // Blank lines are dropped, so the header block ends at the first remaining line without a
        // colon.
        val lines = rawRequest.lines().filter { it.isNotEmpty() }

        // Empty input makes first() throw, which handleNewConnection turns into a 502.
        val (method, uri) = parseRequestUrl(lines.first())

        // associate keeps the last value for a repeated header name, so of two Accept lines only
        // the second survives.
        val headersMap =
            lines.drop(1).takeWhile { it.contains(":") }.associate { line ->
                val (name, value) = line.split(":", limit = 2)
                name.trim() to value.trim()
            }

        val headerBuilder = Headers.Builder()
        headersMap.forEach { (key, value) -> headerBuilder.add(key, value) }
        // Host names this proxy; the upstream request gets the target's own.
        val headers = headerBuilder.removeAll("Host").build()

        // Carry the remaining query parameters over to the target URL
        val targetUrl = uri.getQueryParameter(TARGET_URL_QUERY_PARAM)?.toUri()?.let { targetUri ->
            val targetUriBuilder = targetUri.buildUpon()
            uri.queryParameterNames.forEach { queryParamName ->
                if (queryParamName != TARGET_URL_QUERY_PARAM) {
                    uri.getQueryParameter(queryParamName)?.let {
                        targetUriBuilder.appendQueryParameter(queryParamName, it)
                    }
                }
            }
            targetUriBuilder.build().toString()
        } ?: throw IllegalArgumentException("Missing target URL \$ ")

        // The request is built without a body, so any client body is not forwarded.
        return Request.Builder()
            .url(targetUrl)
            .headers(headers)
            .method(method, null)
            .build()
    }

    /**
     * "GET /proxy?... HTTP/1.1" gives GET and "/proxy?...". A line with no space fails on
     * requestParts[1], and that failure is rethrown with the same message.
     */
    private fun parseRequestUrl(requestLine: String): Pair<String, Uri> {
        try {
            val requestParts = requestLine.split(" ", limit = 3)

            val method = requestParts[0]
            val rawUrl = requestParts[1]

            if (method.isEmpty() || rawUrl.isEmpty()) {
                throw IllegalArgumentException("Malformed request line")
            }
            Log.d("ProxyServer", "Method: $method, rawUrl: $rawUrl")

            return Pair(method, rawUrl.toUri())
        } catch (e: Exception) {
            throw IllegalArgumentException("Malformed request line")
        }
    }

    private suspend fun readFullRequest(channel: SocketChannel): String =
        withContext(Dispatchers.IO) {
            val buffer = ByteBuffer.allocate(16 * 1024)
            val sb = StringBuilder()

            buffer.clear()
            channel.read(buffer)
            buffer.flip()
            // Decodes with the platform default charset and only the bytes the single read
            // returned.
            sb.append(String(buffer.array(), 0, buffer.limit()))

            sb.toString()
        }

    internal fun StringBuilder.containsEndOfRequest(): Boolean {
        // A CRLF CRLF pair marks the end of an HTTP header block.
        return contains("\r\n\r\n")
    }

    private suspend fun sendResponse(
        channel: SocketChannel, statusCode: Int, headers: Headers, content: ByteArray
    ): Unit = withContext(Dispatchers.IO) {
        // Writes the status line, each header verbatim, then the blank line, followed by the body
        // as a separate write.
        val response = buildString {
            append("HTTP/1.1 $statusCode ${statusCode.toStatusMessage()}\r\n")
            headers.forEach { (name, value) -> append("$name: $value\r\n") }
            append("\r\n")
        }

        channel.write(ByteBuffer.wrap(response.toByteArray(UTF_8)))
        channel.write(ByteBuffer.wrap(content))
    }

    private suspend fun sendErrorResponse(
        channel: SocketChannel, statusCode: Int, message: String
    ) {
        // Content-Length is the encoded byte count, so "Proxy Error: x" gives 14.
        val body = message.toByteArray(UTF_8)
        val errorHeaders =
            Headers.Builder().add("Content-Type", "text/plain")
                .add("Content-Length", body.size.toString()).build()

        sendResponse(body, channel, statusCode, errorHeaders)
    }

    /**
     * Any code not listed gets the reason "Unknown", e.g. "HTTP/1.1 301 Unknown".
     */
    internal fun Int.toStatusMessage(): String = when (this) {
        200 -> "OK"
        400 -> "Bad Request"
        404 -> "Not Found"
        500 -> "Internal Server Error"
        502 -> "Bad Gateway"
        else -> "Unknown"
    }

    /**
     * The state always ends as STOPPED, even if teardown throws. When startAsync calls this after
     * a failed bind, the ERROR state it set is replaced.
     */
    fun stop() {
        try {
            _serverState.value = ServerState.STOPPING
            serverJob.cancel() // Cancel all coroutines
            connectionChannel.close() // Close the channel to stop processing

            selector?.close()
            serverChannel?.closeQuietly()
            ioDispatcher?.close()

            logInfo("Proxy server stopped")
        } catch (e: Exception) {
            logError("Error stopping proxy server: ${e.message}", e)
        } finally {
            _serverState.value = ServerState.STOPPED
        }
    }

    private fun setupIoDispatcher() {
        // Four threads per core, e.g. 32 on an eight-core device, and each start creates a new
        // pool.
        ioDispatcher =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 4)
                .asCoroutineDispatcher()
    }

    /**
     * As a member extension, this takes precedence over the imported okhttp3 closeQuietly for
     * SocketChannel receivers.
     */
    internal fun SocketChannel.closeQuietly() {
        try {
            close()
        } catch (e: IOException) {
        }
    }

    private fun logInfo(message: String) = Log.i(TAG, message)

    internal fun logError(message: String, e: Throwable? = null) {
        Log.e(TAG, message, e)
    }

    fun buildProxyUrl(targetUrl: String = ""): String {
        return Uri.Builder().scheme("http").encodedAuthority("localhost:$currentPort").path("proxy")
            .appendQueryParameter(TARGET_URL_QUERY_PARAM, targetUrl).build().toString()
    }

    fun getProxyUrlOrNull(): String? {
        // Returns null in every state other than RUNNING.
        return if (_serverState.value == ServerState.RUNNING) buildProxyUrl() else null
    }

    /**
     * Pairs the client socket with its parsed request; handleRequestSafely closes the socket.
     */
    data class Connection(val channel: SocketChannel, val request: Request)

    enum class ServerState {
        STARTING, RUNNING, STOPPING, STOPPED, ERROR
    }

    companion object {
        private const val TAG = "ProxyServer"
        /**
         * Binding to localhost keeps the server reachable only through the loopback interface.
         */
        private const val HOST = "localhost"
        private const val AUTO_ASSIGN_PORT = 0
        /**
         * Public so callers can build proxy URLs; parseRequest leaves this name out of the
         * forwarded query.
         */
        const val TARGET_URL_QUERY_PARAM = "__via_rilla"
    }
}
