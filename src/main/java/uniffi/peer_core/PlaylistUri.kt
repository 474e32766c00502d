/*
 * Wraps a String as a distinct type; no URI format is checked.
 */
package uniffi.peer_core

data class PlaylistUri (
    var `value`: kotlin.String
) {
    companion object
}
