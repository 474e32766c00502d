package network.rilla.peer.http.middleware

import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import network.rilla.peer.PeerCore
import network.rilla.peer.http.ProxyContext
import network.rilla.peer.model.http.NetworkProxyResponse
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import uniffi.peer_core.HttpHeader
import uniffi.peer_core.RequestUrlArgs

/**
 * Middleware: Main PeerCore integration with OkHttp fallback
 */
class PeerCoreMiddleware(
    private val peerCore: PeerCore
) : Middleware {
    
    companion object {
        private const val TAG = "PeerCoreMiddleware"
    }
    
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
    
    /**
     * Throws only when cancelled: a failed peer request falls back to OkHttp, and a failed
     * fallback still leaves a 503 in context.response. next is never called, so this is the
     * terminal middleware.
     */
    override suspend fun handle(context: ProxyContext, next: suspend () -> Unit) {
        try {
            val requestUrl = context.request.url.toString()
            // headers[name] returns only the last value, so a header sent several times reaches
            // PeerCore once per name, each copy carrying that last value.
            val requestHeaders = context.request.headers.names().map { name ->
                HttpHeader(name, context.request.headers[name] ?: "")
            }
            
            // Use PeerCore for P2P peer-based request
            val peerCoreResponse = peerCore.requestUrl(RequestUrlArgs(
                requestUrl,
                requestHeaders,
                50_000u
            ))

            // Convert PeerCore response to our internal response format
            val responseHeaders = Headers.Builder().apply {
                peerCoreResponse.response.headers.forEach { header ->
                    add(header.key, header.value)
                }
            }.build()
            
            // The peer response carries no status, so every peer result is reported as 200 and
            // attributed to the request URL, not to any redirect target.
            context.response = NetworkProxyResponse(
                statusCode = 200, // assume success
                headers = responseHeaders,
                body = peerCoreResponse.response.body,
                url = requestUrl // use request URL
            )
            
        } catch (e: CancellationException) {
            // A cancelled request stops here; the fallback is for a failed one.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Rilla request failed, falling back to OkHttp", e)
            handleOkHttpFallback(context)
        }
    }
    
    /**
     * OkHttp fallback if the PeerCore request failed
     */
    private fun handleOkHttpFallback(context: ProxyContext) {
        try {
            val okHttpRequest = Request.Builder()
                .url(context.request.url)
                .apply {
                    // addHeader on each name repeats the same last value for repeated headers, as
                    // in the peer path.
                    context.request.headers.names().forEach { name ->
                        addHeader(name, context.request.headers[name] ?: return@forEach)
                    }
                }
                .build()
            
            // execute() blocks the calling thread for up to the 30 second timeouts. use closes the
            // body even if reading it throws.
            okHttpClient.newCall(okHttpRequest).execute().use { response ->
                context.response = NetworkProxyResponse(
                    statusCode = response.code,
                    headers = response.headers,
                    body = response.body?.bytes() ?: ByteArray(0),
                    url = response.request.url.toString()
                )
                
                Log.d(TAG, "OkHttp fallback successful, status: ${response.code}")
            }
            
        } catch (fallbackException: Exception) {
            Log.e(TAG, "OkHttp fallback failed", fallbackException)
            serveErrorResponse(context)
        }
    }
    
    /**
     * Called only after both paths failed, so the body text states that rather than a specific
     * cause.
     */
    private fun serveErrorResponse(context: ProxyContext) {
        val errorHeaders = Headers.Builder()
            .add("Content-Type", "text/plain")
            .build()
        
        context.response = NetworkProxyResponse(
            statusCode = 503,
            headers = errorHeaders,
            body = "Both primary and fallback requests failed".toByteArray(),
            url = context.request.url.toString()
        )
    }
}
