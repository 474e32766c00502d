/*
 * Wraps a URI string; data-class equality compares that string.
 */
package uniffi.peer_core

// Namespace: peer_core
public data class SegmentUri (
    var `value`: kotlin.String
    ) {
    public companion object
}
