/*
 * Closed four-value enum; ordinals follow declaration order, D first, O last.
 */
package uniffi.peer_core

enum class StreamingFormat {
    D,
    H,
    S,
    O;
    companion object
}
