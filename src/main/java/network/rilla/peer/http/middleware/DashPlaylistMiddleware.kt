/*
 * Rewrites DASH manifests on their way through the proxy chain so that BaseURL element text and
 * the media and initialization attributes of SegmentTemplate tags point back through the proxy.
 * handle runs the rest of the chain first, then takes its response, or fetches the request itself
 * with OkHttp if none was set. It decodes the body as UTF-8 and passes it through processManifest,
 * which resolves each URL against the manifest's directory and wraps it with proxied. The
 * rewritten body replaces context.response with the same status and headers and a recomputed
 * Content-Length. An exception while rewriting yields a 502 plain-text response instead.
 */
package network.rilla.peer.http.middleware

import android.util.Log
import java.net.URI
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.rilla.peer.http.ProxyContext
import network.rilla.peer.model.http.NetworkProxyResponse
import network.rilla.peer.model.http.ProxyResponse
import network.rilla.peer.util.Utils
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

class DashPlaylistMiddleware(private val proxyBaseUrl: String) : Middleware {
    /**
     * Only used by fetch, when the downstream chain leaves context.response null.
     */
    private val client = OkHttpClient()

    override suspend fun handle(
        context: ProxyContext,
        next: suspend () -> Unit
    ) {
        // Only process DASH playlist URLs
        if (!Utils.isDashPlaylistUrl(context.request.url.toString())) {
            // The return keeps next from running a second time for non-DASH requests, whose
            // response is left untouched.
            next()
            return
        }

        // Let the rest of the chain run first
        next()

        // Use the response produced by the chain, or fetch it
        val response = context.response ?: fetch(context.request)


        try {
            val manifestContent = String(response.body, Charsets.UTF_8)
            // This is the base for resolving relative manifest URLs; when fetch supplied the
            // response, it is the request URL, not any URL reached by a redirect.
            val responseUrl = response.url

            val modifiedContent = processManifest(manifestContent, responseUrl)
            val contentBytes = modifiedContent.toByteArray(Charsets.UTF_8)

            // Build headers excluding Content-Length and adding the new one
            val headersBuilder = Headers.Builder()
            // Every Content-Length is dropped, whatever its case, because the rewritten body's
            // length usually differs and keeping the old value as well would send two conflicting
            // lengths.
            response.headers.forEach { (name, value) ->
                if (name.lowercase() != "content-length") {
                    headersBuilder.add(name, value)
                }
            }
            headersBuilder.add("Content-Length", contentBytes.size.toString())

            Log.d(TAG, "Modified DASH manifest content: $responseUrl $modifiedContent")

            context.response = NetworkProxyResponse(
                response.statusCode,
                headersBuilder.build(),
                contentBytes,
                responseUrl
            )
        } catch (e: Exception) {
            // The 502 reuses the response URL so later code still sees which manifest failed.
            Log.e(TAG, "Error processing playlist: ${e.message}")
            // On error, return a 502 with the error message
            context.response = NetworkProxyResponse(
                502,
                Headers.Builder().add("Content-Type", "text/plain").build(),
                "Error processing playlist: ${e.message}".toByteArray(Charsets.UTF_8),
                response.url
            )
        }
    }

    /**
     * Relative URLs are all resolved against the manifest's own directory, not against any BaseURL
     * declared in the manifest. BaseURL and SegmentTemplate rewriting touch separate text, so
     * their order does not change the result.
     */
    private fun processManifest(content: String, baseUrl: String): String {
        // Extract the base URL from the manifest URL
        val manifestBaseUrl = getParentUrl(baseUrl)
        Log.d(TAG, "Manifest base URL: $manifestBaseUrl")

        // Regex patterns for the manifest elements to rewrite
        val baseUrlPattern = Regex("<BaseURL>(.*?)</BaseURL>")
        // [^>]* stops at the first '>', so only attributes of the opening tag are rewritten,
        // including self-closing tags.
        val segmentTemplatePattern = Regex("<SegmentTemplate[^>]*>")
        val mediaAttributePattern = Regex("media=\"([^\"]*)\"")
        val initAttributePattern = Regex("initialization=\"([^\"]*)\"")

        // Process BaseURLs and SegmentTemplates
        var modifiedContent = content
        modifiedContent = processBaseUrls(modifiedContent, manifestBaseUrl, baseUrlPattern)
        modifiedContent = processSegmentTemplates(
            modifiedContent,
            manifestBaseUrl,
            segmentTemplatePattern,
            mediaAttributePattern,
            initAttributePattern
        )

        return modifiedContent
    }

    private fun getParentUrl(url: String): String {
        val lastSlashIndex = url.lastIndexOf('/')

        return if (lastSlashIndex > 0) {
            url.substring(0, lastSlashIndex + 1)
        } else {
            "$url/"
        }
    }

    private fun processBaseUrls(content: String, baseUrl: String, baseUrlPattern: Regex): String {
        // The lazy (.*?) makes each BaseURL element its own match. Because '.' skips newlines, an
        // element whose text spans lines is left as is.
        return baseUrlPattern.replace(content) { matchResult ->
            val originalUrl = matchResult.groupValues[1]
            val resolvedUrl = resolveUrl(originalUrl, baseUrl)
            val proxiedUrl = proxied(resolvedUrl)

            Log.d(TAG, "BaseURL: Original=$originalUrl, Resolved=$resolvedUrl, Proxied=$proxiedUrl")

            "<BaseURL>$proxiedUrl</BaseURL>"
        }
    }

    private fun processSegmentTemplates(
        content: String,
        baseUrl: String,
        segmentTemplatePattern: Regex,
        mediaAttributePattern: Regex,
        initAttributePattern: Regex
    ): String {
        var modifiedContent = content

        // Find all SegmentTemplate tags
        modifiedContent = segmentTemplatePattern.replace(modifiedContent) { matchResult ->
            val segmentTemplate = matchResult.value
            var modifiedSegmentTemplate = segmentTemplate

            // Process media attribute
            modifiedSegmentTemplate = mediaAttributePattern.replace(modifiedSegmentTemplate) { mediaMatch ->
                val originalUrl = mediaMatch.groupValues[1]
                val resolvedUrl = resolveUrl(originalUrl, baseUrl)
                val proxiedUrl = proxied(resolvedUrl)

                Log.d(TAG, "Media: Original=$originalUrl, Resolved=$resolvedUrl, Proxied=$proxiedUrl")

                "media=\"$proxiedUrl\""
            }

            // Process initialization attribute
            modifiedSegmentTemplate = initAttributePattern.replace(modifiedSegmentTemplate) { initMatch ->
                val originalUrl = initMatch.groupValues[1]
                val resolvedUrl = resolveUrl(originalUrl, baseUrl)
                val proxiedUrl = proxied(resolvedUrl)

                Log.d(TAG, "Init: Original=$originalUrl, Resolved=$resolvedUrl, Proxied=$proxiedUrl")

                "initialization=\"$proxiedUrl\""
            }

            modifiedSegmentTemplate
        }

        return modifiedContent
    }

    // The resolved URL is encoded whole and appended to the proxy prefix, so the prefix must end
    // where the target URL is expected. "$" stays literal, so a player can still fill in template
    // identifiers such as $Number$.
    private fun proxied(resolvedUrl: String) = proxyBaseUrl + URLEncoder.encode(resolvedUrl, "UTF-8").replace("%24", "$")

    private fun resolveUrl(url: String, baseUrl: String): String {
        // If it's already an absolute URL, return it as is
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url
        }

        return try {
            // Parse the base URL
            val base = URI(baseUrl)

            // Resolve the URL
            when {
                // Protocol-relative: another host, with the base's scheme
                url.startsWith("//") -> "${base.scheme}:$url"
                url.startsWith("/") -> {
                    // Absolute path on the same host (keeping any port)
                    "${base.scheme}://${base.rawAuthority}$url"
                }
                else -> {
                    // Relative path
                    val basePath = if (baseUrl.count { it == '/' } > 2 && baseUrl.endsWith("/")) {
                        // The base's trailing slash is removed here, and the separator below adds
                        // exactly one back, so the joined URL never has a doubled slash at the
                        // seam.
                        baseUrl.dropLast(1)
                    } else {
                        baseUrl
                    }

                    val separator = if (url.startsWith("/") || basePath.endsWith("/")) "" else "/"
                    "$basePath$separator$url"
                }
            }
        } catch (e: Exception) {
            // Reached when URI rejects the base, for example because it contains spaces. The raw
            // strings are then joined with a slash.
            Log.e(TAG, "Error resolving URL: $url with base $baseUrl: ${e.message}")
            "$baseUrl/$url" // Fallback
        }
    }

    private suspend fun fetch(request: Request): NetworkProxyResponse {
        // execute blocks, so it runs on the IO dispatcher. use closes the OkHttp response after
        // its body has been read into memory, and a missing body becomes an empty array.
        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                val body = response.body?.bytes() ?: ByteArray(0)
                NetworkProxyResponse(
                    response.code,
                    response.headers,
                    body,
                    request.url.toString()
                )
            }
        }
    }

    companion object {
        private const val TAG = "DashPlaylistMiddleware"
    }
}
