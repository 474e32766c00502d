/*
 * Wraps an unsigned 64-bit number; equality and hashing follow that value.
 */
package uniffi.peer_core

// Namespace: peer_core
public data class SegmentId (
    var `value`: kotlin.ULong
    ) {
    public companion object
}
