package network.rilla.peer.http.middleware

import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.rilla.peer.http.ProxyContext
import network.rilla.peer.http.ProxyServer.Companion.TARGET_URL_QUERY_PARAM
import network.rilla.peer.model.http.NetworkProxyResponse
import network.rilla.peer.util.Utils
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Middleware for processing HLS (HTTP Live Streaming) playlists.
 *
 * It intercepts requests for playlist files. After the request passes through
 * other middleware layers (and is fetched if no response was set), it processes the
 * response body, rewriting the media segment URLs to point back through this proxy.
 *
 * This allows media players to resolve and fetch the segments of a stream via the proxy.
 */
class HlsPlaylistMiddleware(
  private val proxyBaseUrl: String
) : Middleware {

  companion object {
    private const val TAG = "HlsPlaylistMiddleware"
  }

  private val rewriter = PlaylistRewriter(proxyBaseUrl.toUri())
  private val client = OkHttpClient()

  override suspend fun handle(context: ProxyContext, next: suspend () -> Unit) {
    // Requests that are not playlists pass through untouched.
    if (!Utils.isHLSPlaylistUrl(context.request.url.toString())) {
      next()
      return
    }

    next()

    // Runs only after next(), so a response set by later middleware is rewritten, and a network
    // fetch happens only when none set one.
    val response = context.response ?: run {
      Log.d(TAG, "Fetching from network ${context.request.url}")
      fetch(context.request)
    }

    try {
      val targetUrlString = context.request.url.queryParameter(TARGET_URL_QUERY_PARAM)

      // A target URL that fails to parse falls back to the request URL, so relative segment paths
      // still resolve against something.
      val baseUri: Uri = targetUrlString?.let {
        try {
          it.toUri()
        } catch (e: Exception) {
          Log.d(TAG, "Invalid URI in target URL query parameter: $it")
          null
        }
      } ?: context.request.url.toString().toUri().also {
        Log.d(TAG, "Target URL query parameter not found. Using the full request URL as the base URI: $it")
      }

      // The body passed to the rewriter is the whole fetched or downstream response, and a failure
      // while rewriting becomes a 502 below.
      val playlistBytes = response.body
      val modifiedContent = rewriter.proxyPlaylist(playlistBytes, baseUri)

      // The old Content-Length is dropped because rewriting changes the body size, and a stale
      // length would truncate or stall the player's read.
      val newHeaders = Headers.Builder().also { builder ->
        response.headers.forEach { (name, value) ->
          if (name.lowercase() != "content-length") builder.add(name, value)
        }
      }.add("Content-Length", modifiedContent.size.toString()).build()

      context.response = NetworkProxyResponse(
        response.statusCode,
        newHeaders,
        modifiedContent,
        response.url,
      )
    } catch (e: Exception) {
      Log.e(TAG, "Error processing playlist: ${e.message}")
      context.response = NetworkProxyResponse(
        502,
        Headers.Builder().add("Content-Type", "text/plain").build(),
        "Error processing playlist: ${e.message}".toByteArray(),
        response.url ?: context.request.url.toString(),
      )
    }
  }

  private suspend fun fetch(request: Request): NetworkProxyResponse {
    return withContext(Dispatchers.IO) {
      // The response is closed by use after the body is read, and a missing body becomes an empty
      // array rather than null.
      client.newCall(request).execute().use { response ->
        NetworkProxyResponse(
          response.code,
          response.headers,
          response.body?.bytes() ?: ByteArray(0),
          request.url.toString()
        )
      }
    }
  }
}
