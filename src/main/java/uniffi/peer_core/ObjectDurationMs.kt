/*
 * Wraps one mutable IntegerMilliseconds value in a data class.
 */
package uniffi.peer_core

data class ObjectDurationMs (
    var `value`: IntegerMilliseconds
) {
    companion object
}
