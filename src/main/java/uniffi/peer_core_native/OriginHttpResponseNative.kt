/*
 * Holds a native HTTP response as a list of headers and the raw body bytes.
 */
package uniffi.peer_core_native

data class OriginHttpResponseNative (
    var headers: List<HttpHeaderNative>, 
    var data: ByteArray
) {
    companion object
}
