/*
 * Holds a mutable request and its response, which stays null until one is assigned.
 */
package network.rilla.peer.http

import network.rilla.peer.model.http.ProxyResponse
import okhttp3.Request

data class ProxyContext(
    var request: Request,
    var response: ProxyResponse? = null,
)
