/*
 * Wraps a content identifier string in its own value type.
 */
package uniffi.peer_core

data class ContentId (
    var `value`: kotlin.String
) {
    companion object
}
