/*
 * Closed two-value enum; a when-expression over it must cover V and L.
 */
package uniffi.peer_core

enum class StreamType {
    V,
    L;
    companion object
}
