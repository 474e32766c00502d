/*
 * Wraps one mutable Boolean flag in a data class.
 */
package uniffi.peer_core

data class BufferStarvation(
    var `value`: kotlin.Boolean
) {
    companion object
}
