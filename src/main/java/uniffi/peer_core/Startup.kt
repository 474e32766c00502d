/*
 * Wraps a single mutable Boolean, with value-based equality and copy.
 */
package uniffi.peer_core

data class Startup (
    var `value`: kotlin.Boolean
) {
    companion object
}
