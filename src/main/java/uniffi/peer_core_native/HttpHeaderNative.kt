/*
 * Holds one HTTP header as a pair of name and value.
 */
package uniffi.peer_core_native

data class HttpHeaderNative (
    var name: kotlin.String, 
    var value: kotlin.String
) {
    companion object
}
