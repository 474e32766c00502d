/*
 * A ProxyResponse that only holds the status, headers, body and URL given to its constructor.
 */
package network.rilla.peer.model.http

import okhttp3.Headers

class NetworkProxyResponse(
    override val statusCode: Int,
    override val headers: Headers,
    override val body: ByteArray,
    override val url: String,
) : ProxyResponse
