package network.rilla.peer.http

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.channels.SocketChannel
import java.nio.charset.CodingErrorAction
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun ProxyServer.readFullRequest(channel: SocketChannel): String = withContext(Dispatchers.IO) {
    val buffer = ByteBuffer.allocate(8192)
    val chars = CharBuffer.allocate(8192)
    // Malformed bytes decode to a replacement character instead of throwing.
    val decoder = Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
    val requestBuilder = StringBuilder()

    // Read until the channel is drained or the request end marker has arrived
    while (isActive) {
        val bytesRead = channel.read(buffer)
        // -1 means end of stream and 0 means nothing is available yet; either returns the text
        // read so far, possibly empty.
        if (bytesRead <= 0) break

        buffer.flip()
        // The bytes of a character split across reads stay in the buffer for the next one.
        decoder.decode(buffer, chars, false)
        requestBuilder.append(chars.flip())
        chars.clear()
        buffer.compact()

        if (requestBuilder.containsEndOfRequest()) break
    }

    requestBuilder.toString()
}
