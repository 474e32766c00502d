/*
 * Wraps one mutable IntegerKilobitsPerSecond; the empty companion allows extension functions.
 */
package uniffi.peer_core

data class EncodedBitrateKbps (
    var `value`: IntegerKilobitsPerSecond
) {
    companion object
}
