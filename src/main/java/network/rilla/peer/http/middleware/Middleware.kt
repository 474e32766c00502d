package network.rilla.peer.http.middleware

import network.rilla.peer.http.ProxyContext

/**
 * Implementations run in chain order; one that never calls next stops all later middleware from
 * running.
 */
interface Middleware {
  /**
   * Handles the request.
   *
   * @param context The proxy context containing the request and initially empty response.
   * The response will be populated by a middleware if it handles the request.
   * @param next The handler to call to continue to the next step in the chain.
   */
  suspend fun handle(context: ProxyContext, next: suspend () -> Unit)
}
