/*
 * Holds a response's raw body bytes and its header list, both reassignable.
 */
package uniffi.peer_core

data class OriginHttpResponse (
    var `body`: kotlin.ByteArray, 
    var `headers`: kotlin.collections.List<HttpHeader>
) {
    
    companion object
}
