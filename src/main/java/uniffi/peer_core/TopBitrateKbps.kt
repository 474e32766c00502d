/*
 * Wraps one mutable IntegerKilobitsPerSecond value, with data-class equality.
 */
package uniffi.peer_core

data class TopBitrateKbps (
    var `value`: IntegerKilobitsPerSecond
) {
    companion object
}
