/*
 * Resolves a coarse network region id by fetching a location endpoint, reading its JSON body and
 * one response header, and mapping country and region to a NetworkRegionId. resolveNetworkRegionId
 * runs this on the IO dispatcher. makeRequest turns OkHttp's callback into a suspend call,
 * parseGeoLocation builds a NetworkGeoLocation with fallback values, and
 * networkRegionIdFromGeoLocation picks the id string. Any exception reaching the top is logged and
 * turned into null.
 */
package network.rilla.peer

import android.util.Log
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
import org.json.JSONObject
import uniffi.peer_core.NetworkRegionId

class NetworkLocationResolver(
    private val locationApiUrl: String = "https://geo.example/location"
) {
    private val client = OkHttpClient()
    companion object {
        const val TAG = "NetworkLocationResolver"
    }

    /**
     * Callers get null rather than an exception on request failure, so they must handle a missing
     * id.
     */
    suspend fun resolveNetworkRegionId(): NetworkRegionId? = withContext(Dispatchers.IO) {
        try {
            val response = makeRequest(locationApiUrl)
            val geoLocation = parseGeoLocation(response)
            val networkRegionId = networkRegionIdFromGeoLocation(geoLocation)
            Log.d(TAG, "Resolved network region ID: $networkRegionId")
            networkRegionId
        } catch (e: Exception) {
            Log.e(TAG, "Failed to resolve network region", e)
            null
        }
    }

    /**
     * Suspends until OkHttp reports either a response or an IOException. The returned Response
     * still holds an unread body, which parseGeoLocation consumes.
     */
    private suspend fun makeRequest(url: String): Response {
        return suspendCancellableCoroutine { continuation ->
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
                        continuation.resume(response)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            })

            // Cancelling the waiting coroutine cancels the underlying call, so the request does
            // not outlive its caller.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    private fun parseGeoLocation(response: Response): NetworkGeoLocation {
        return try {
            // A missing body becomes an empty string. JSONObject rejects it, so control goes to
            // the catch and the result has all defaults.
            val bodyString = response.body?.string() ?: ""
            val json = JSONObject(bodyString)

            // This header is read separately from the JSON. When it is absent, the value becomes
            // "unknown", which triggers the info log below.
            val approxCdnPop = response.headers["X-Amz-Cf-Pop"] ?: "unknown"

            NetworkGeoLocation(
                approxCdnPop = approxCdnPop,
                address = json.optString("address", "0.0.0.0:0"),
                asn = json.optString("asn", ""),
                city = json.optString("city", ""),
                country = json.optString("country", "unknown").ifEmpty { "unknown" },
                countryRegion = json.optString("country_region").takeIf { it.isNotEmpty() },
                latitude = json.optDouble("latitude", Double.NaN).takeIf { !it.isNaN() },
                longitude = json.optDouble("longitude", Double.NaN).takeIf { !it.isNaN() }
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse geo location", e)
            // Every field takes its default here, so country is "unknown" and the resulting id is
            // "default".
            NetworkGeoLocation()
        }.also {
            if (it.approxCdnPop == "unknown") {
                Log.i(TAG, "Unable to approximate CDN PoP")
            }
        }
    }

    // Countries in the list are split into per-region ids ("US-<region>"); others use the country alone.
    private fun networkRegionIdFromGeoLocation(geoLocation: NetworkGeoLocation): NetworkRegionId {
        val countryRegion = geoLocation.countryRegion
        val country = geoLocation.country

        val regionIdStr = when {
            // An unknown country gives "default", whether or not a region came with it.
            country == "unknown" -> "default"
            countryRegion == null -> country
            // For example, country "US" with region "CA" gives "US-CA", while country "FR" with
            // region "IDF" gives just "FR".
            country in listOf("AE", "AU", "BR", "CA", "CN", "US") -> "$country-$countryRegion"
            else -> country
        }

        return NetworkRegionId(regionIdStr)
    }

    /**
     * The defaults match the parse fallbacks, so a default instance and an empty JSON reply map to
     * the same id.
     */
    data class NetworkGeoLocation(
        val approxCdnPop: String? = "unknown",
        val address: String = "0.0.0.0:0",
        val asn: String = "",
        val city: String = "",
        val country: String = "unknown",
        val countryRegion: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null
    )
}
