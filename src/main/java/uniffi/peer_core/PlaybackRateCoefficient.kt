/*
 * Holds one mutable Float; no range is checked on construction or assignment.
 */
package uniffi.peer_core

data class PlaybackRateCoefficient (
    var `value`: kotlin.Float
) {
    companion object
}
