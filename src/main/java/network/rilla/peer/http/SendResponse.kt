/*
 * Builds a status line, headers and body into one buffer and writes it to a socket channel on the
 * IO dispatcher. If writing throws an IOException, it logs the error and closes the channel
 * quietly.
 */
package network.rilla.peer.http

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers

internal suspend fun ProxyServer.sendResponse(
    content: ByteArray,
    channel: SocketChannel,
    statusCode: Int,
    headers: Headers,
) {
    withContext(Dispatchers.IO) {
        try {
            val responseBuilder = StringBuilder()
                .append("HTTP/1.1 $statusCode ${statusCode.toStatusMessage()}")
                .append('\n')

            headers.forEach { (name, value) ->
                responseBuilder.append("$name: $value").append('\n')
            }

            // The empty line ends the header block, so the body bytes follow it directly.
            responseBuilder.append('\n')

            val headerBytes = responseBuilder.toString().toByteArray(Charsets.UTF_8)
            // The buffer is sized to hold exactly the headers plus the body, so both puts fit: 120
            // header bytes and 500 content bytes give 620.
            val buffer = ByteBuffer.allocate(headerBytes.size + content.size)
            buffer.put(headerBytes)
            buffer.put(content)
            buffer.flip()

            if (channel.isOpen) {
                channel.write(buffer)
            }
        } catch (e: IOException) {
            logError("Error sending response: ${e.message}", e)
            channel.closeQuietly()
        }
    }
}
