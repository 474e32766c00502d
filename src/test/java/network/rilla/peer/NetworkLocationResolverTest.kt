/*
 * Checks NetworkLocationResolver against a mock location service by queueing three JSON bodies,
 * each consumed by one resolve call in order. A country with a region gives "US-CA", France with a
 * region gives "FR" alone, and an empty object gives "default". Once the server is gone, the
 * result is null.
 */
package network.rilla.peer

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkLocationResolverTest {
    @Test
    fun regionOfListedCountryCountryAloneDefaultWhenUnknownNullOnFailure() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"country":"US","country_region":"CA"}"""))
        server.enqueue(MockResponse().setBody("""{"country":"FR","country_region":"IDF"}"""))
        server.enqueue(MockResponse().setBody("{}"))
        // Every call to resolveNetworkRegionId makes a new request, so each assertion below reads
        // the next queued response.
        val resolver = NetworkLocationResolver(server.url("/location").toString())
        assertEquals("US-CA", resolver.resolveNetworkRegionId()?.value)
        assertEquals("FR", resolver.resolveNetworkRegionId()?.value)
        assertEquals("default", resolver.resolveNetworkRegionId()?.value)
        server.shutdown()
        // With the server shut down the request fails, and the resolver reports that as null
        // rather than throwing.
        assertNull(resolver.resolveNetworkRegionId())
    }
}
