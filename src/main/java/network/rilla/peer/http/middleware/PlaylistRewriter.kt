package network.rilla.peer.http.middleware

import android.net.Uri
import android.util.Log
import java.util.regex.Pattern
import network.rilla.peer.http.ProxyServer.Companion.TARGET_URL_QUERY_PARAM

/**
 * HLS Playlist Modifier - Modifies M3U8 playlists to route through proxy
 */
class PlaylistRewriter(
    private val proxyBaseUrl: Uri // The base URL of our HTTP proxy (e.g., http://localhost:8080/proxy)
) {
    
    companion object {
        private const val TAG = "HlsPlaylistRewriter"
        private val uriRegex = Pattern.compile("URI=\"([^\"]*)\"")
    }
    
    /**
     * Modifies HLS playlist to route all segment/slice requests through the proxy
     * @param data The original M3U8 playlist data
     * @param originUrl The original URL of the playlist (used to resolve relative paths)
     * @return Modified M3U8 playlist data with URLs pointing to proxy
     */
    fun proxyPlaylist(data: ByteArray, originUrl: Uri): ByteArray {
        // Any failure returns the input bytes unchanged, so the player still gets a playable,
        // unproxied playlist.
        return try {
            val playlistString = String(data, Charsets.UTF_8)
            // lines() also splits on CRLF, and the join writes LF only. A trailing newline is kept
            // because lines() yields a final empty string.
            val modifiedPlaylist = playlistString.lines()
                .map { line -> processPlaylistLine(line, originUrl) }
                .joinToString("\n")
            
            modifiedPlaylist.toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            Log.w(TAG, "Error rewriting playlist, returning original", e)
            data
        }
    }
    
    /**
     * Processes each line of the HLS playlist, modifying URIs that point to media segments
     */
    private fun processPlaylistLine(line: String, originUrl: Uri): String {
        return when {
            line.isEmpty() -> line
            // Tag lines are rewritten only for URI="..." attributes. Other comment lines pass
            // through untouched.
            line.startsWith("#") -> processHLSDirectiveLine(line, originUrl)
            else -> {
                // This is a direct media segment URI - proxy it
                proxiedUriString(line, originUrl) ?: line
            }
        }
    }
    
    /**
     * Processes HLS directive lines (those starting with #) that may contain URIs
     */
    private fun processHLSDirectiveLine(line: String, originUrl: Uri): String {
        val matcher = uriRegex.matcher(line)
        // Only the first URI attribute on a line is rewritten.
        if (!matcher.find()) {
            return line
        }
        
        val uri = matcher.group(1) ?: return line
        val proxiedUri = proxiedUriString(uri, originUrl) ?: return line
        
        // replace swaps every occurrence of the text, not just the attribute value, so the same
        // text elsewhere on the line changes too.
        return line.replace(uri, proxiedUri)
    }
    
    /**
     * Converts an original URI to a proxied URI (pointing to our HTTP proxy) as a String
     */
    private fun proxiedUriString(uri: String, originUrl: Uri): String? {
        val absoluteUri = absoluteUri(uri, originUrl) ?: return null
        return proxyUri(absoluteUri)?.toString()
    }
    
    /**
     * Converts a relative URI to an absolute URI based on the playlist origin
     */
    private fun absoluteUri(uriString: String, originUrl: Uri): Uri? {
        return try {
            // Only http and https count as absolute, and protocol-relative "//host/x" takes the
            // playlist's scheme. Other schemes are treated as paths under the playlist directory.
            if (uriString.startsWith("http://") || uriString.startsWith("https://")) {
                // Already absolute
                Uri.parse(uriString)
            } else if (uriString.startsWith("//")) {
                Uri.parse("${originUrl.scheme}:$uriString")
            } else {
                // Relative URI - resolve against origin
                val basePath = originUrl.encodedPath?.substringBeforeLast("/") ?: ""
                val path = uriString.substringBefore("?")
                // A leading "/" is relative to the host root, so "/a.ts" gives /a.ts. Otherwise
                // origin /live/index.m3u8 with "seg1.ts" gives /live/seg1.ts. A URI with its own
                // query keeps it; otherwise the playlist's query string is carried over by buildUpon.
                originUrl.buildUpon()
                    .encodedPath(if (path.startsWith("/")) path else "$basePath/$path")
                    .apply { if ("?" in uriString) encodedQuery(uriString.substringAfter("?")) }
                    .build()
            }
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * Builds proxied URI that points back to our HTTP proxy, carrying the absolute URI in __via_rilla
     */
    private fun proxyUri(absoluteUri: Uri): Uri? {
        return try {
            // Any existing __via_rilla on the proxy base is dropped, so the generated URL carries
            // exactly one target. That target is the absolute URL, which appendQueryParameter
            // encodes.
            val uriBuilder = Uri.Builder()
                .scheme(proxyBaseUrl.scheme)
                .encodedAuthority(proxyBaseUrl.encodedAuthority)
                .encodedPath(proxyBaseUrl.encodedPath ?: "/")
            
            // Copy existing query parameters, excluding our target ones if they exist
            proxyBaseUrl.queryParameterNames
                .filterNot { it.equals(TARGET_URL_QUERY_PARAM, ignoreCase = true) }
                .forEach { paramName ->
                    proxyBaseUrl.getQueryParameters(paramName).forEach { value ->
                        uriBuilder.appendQueryParameter(paramName, value)
                    }
                }
            
            // Add the essential parameters for our proxy
            uriBuilder.appendQueryParameter(TARGET_URL_QUERY_PARAM, absoluteUri.toString())
            
            // Preserve fragment if it exists
            proxyBaseUrl.fragment?.let { uriBuilder.encodedFragment(it) }

            uriBuilder.build()
        } catch (e: Exception) {
            Log.w(TAG, "Failed to build proxy URI for $absoluteUri", e)
            null
        }
    }
}
