/*
 * Wraps a single mutable String; equality and hashing compare only that string.
 */
package uniffi.peer_core

data class SessionId (
    var `value`: kotlin.String
) {
    companion object
}
