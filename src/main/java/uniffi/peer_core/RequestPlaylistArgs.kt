/*
 * Holds a playlist URL as a plain string, headers and an optional millisecond timeout.
 */
package uniffi.peer_core

data class RequestPlaylistArgs (
    var `url`: kotlin.String, 
    var `headers`: List<HttpHeader>, 
    var `timeoutMs`: kotlin.UInt?
) {
    
    companion object
}
