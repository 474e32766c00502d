package network.rilla.peer.http

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun ProxyServer.readFullRequest(channel: SocketChannel): String = withContext(Dispatchers.IO) {
    val buffer = ByteBuffer.allocate(8192)
    val requestBuilder = StringBuilder()

    // Read until the channel is drained or the request end marker has arrived
    while (isActive) {
        val bytesRead = channel.read(buffer)
        if (bytesRead <= 0) break

        buffer.flip()
        requestBuilder.append(Charsets.UTF_8.decode(buffer))
        buffer.clear()

        if (requestBuilder.containsEndOfRequest()) break
    }

    requestBuilder.toString()
}
