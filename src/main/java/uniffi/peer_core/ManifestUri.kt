/*
 * Wraps one mutable String, with an empty companion for extensions.
 */
package uniffi.peer_core

data class ManifestUri (
    var `value`: kotlin.String
) {
    companion object
}
