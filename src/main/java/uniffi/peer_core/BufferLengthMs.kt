/*
 * Wraps one IntegerMilliseconds value in a mutable data class field.
 */
package uniffi.peer_core

data class BufferLengthMs(
    var `value`: IntegerMilliseconds
) {
    companion object
}
