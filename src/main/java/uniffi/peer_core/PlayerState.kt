/*
 * Closed set of five player states; ordinals follow declaration order, PLAYING first.
 */
package uniffi.peer_core

enum class PlayerState {
    PLAYING,
    PAUSED,
    STALLED,
    ENDED,
    ERROR;
    companion object
}
