/*
 * One header as a mutable key and value pair of strings.
 */
package uniffi.peer_core

data class HttpHeader (
    var `key`: kotlin.String, 
    var `value`: kotlin.String
) {
    companion object
}
