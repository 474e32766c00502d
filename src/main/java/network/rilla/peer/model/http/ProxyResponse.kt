package network.rilla.peer.model.http

import okhttp3.Headers

/**
 * A response the proxy hands back to the player: status, headers, body and the URL it came from.
 */
interface ProxyResponse {
    val statusCode: Int
    val headers: Headers
    /**
     * The whole body is held in memory, not streamed.
     */
    val body: ByteArray
    val url: String
}
