/*
 * Answers the native core's origin requests by sending an HTTP GET through OkHttp and returning
 * the response headers and body bytes. The suspending fetch turns OkHttp's callback into a
 * coroutine result: it resumes with the response or with an exception. If the coroutine is
 * cancelled, the HTTP call is cancelled too.
 */
package network.rilla.peer

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import uniffi.peer_core_native.HttpHeaderNative
import uniffi.peer_core_native.OriginConnectionWrapper
import uniffi.peer_core_native.OriginHttpResponseNative

class OriginConnection : OriginConnectionWrapper {
    /**
     * One client serves every fetch on this instance, so all calls share its connection pool and
     * dispatcher.
     */
    private val client = OkHttpClient()

    override suspend fun fetch(url: String): OriginHttpResponseNative = withContext(Dispatchers.IO) {
        // The callbacks run on OkHttp threads, and the coroutine stays suspended until one of them
        // resumes it.
        suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(url)
                .build()

            val call = client.newCall(request)

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        response.use { resp ->
                            val body = resp.body
                            // A missing body gives an empty array instead of null, and bytes()
                            // reads the whole body into memory.
                            val responseData = body?.bytes() ?: byteArrayOf()

                            val headers = resp.headers
                            // Repeated headers become one entry per name with the values joined by
                            // commas, so two "Set-Cookie" lines "a=1" and "b=2" give "a=1,b=2".
                            val responseHeaders = headers.names().map { name ->
                                HttpHeaderNative(
                                    name = name,
                                    value = headers.values(name).joinToString(",")
                                )
                            }

                            continuation.resume(OriginHttpResponseNative(
                                headers = responseHeaders,
                                data = responseData
                            ))
                        }
                    } catch (e: Exception) {
                        // Any failure while reading the body or building the result reaches the
                        // caller as an exception, so the coroutine is not left suspended.
                        continuation.resumeWithException(e)
                    }
                }
            })

            // When the caller is cancelled, the HTTP call is cancelled as well, and the later
            // resume from onFailure is ignored.
            continuation.invokeOnCancellation { call.cancel() }
        }
    }
}
