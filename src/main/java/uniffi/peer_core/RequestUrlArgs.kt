/*
 * Holds a string URL, headers and an optional millisecond timeout; it has the same fields as
 * RequestPlaylistArgs but is a distinct type.
 */
package uniffi.peer_core

data class RequestUrlArgs (
    var `url`: kotlin.String, 
    var `headers`: List<HttpHeader>, 
    var `timeoutMs`: kotlin.UInt?
) {
    
    companion object
}
