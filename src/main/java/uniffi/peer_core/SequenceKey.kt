/*
 * Wraps an unsigned 32-bit key; equality and hashing use that value.
 */
package uniffi.peer_core

// Namespace: peer_core
public data class SequenceKey (
    var `value`: kotlin.UInt
    ) {
    public companion object
}
