package uniffi.peer_core_native

/**
 * Fetches a URL from the origin for the native core; a failure is an OriginHttpResponseErrorNative.
 */
interface OriginConnectionWrapper {
    /**
     * This runs inside a GlobalScope coroutine, so the native caller gets control back before the
     * fetch finishes.
     */
    suspend fun `fetch`(`url`: String): OriginHttpResponseNative

    companion object
}
