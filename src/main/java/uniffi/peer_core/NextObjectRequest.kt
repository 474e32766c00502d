/*
 * Wraps one mutable string as a typed request value, compared by value.
 */
package uniffi.peer_core

data class NextObjectRequest (
    var `value`: kotlin.String
) {
    companion object
}
