/*
 * Models playlist request failures as a sealed hierarchy, so a when over its three cases can be
 * exhaustive.
 */
package uniffi.peer_core

sealed class RequestPlaylistError {
    
    companion object
    
    /**
     * Timeout is one shared instance with no data; the other two cases carry their detail in v1.
     */
    object Timeout: RequestPlaylistError()
    
    data class FetchError(
        val `v1`: OriginHttpResponseError
    ): RequestPlaylistError() {
        
        companion object
    }
    data class ParseError(
        val `v1`: kotlin.String
    ): RequestPlaylistError() {
        
        companion object
    }
    
}
