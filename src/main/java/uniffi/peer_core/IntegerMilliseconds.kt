/*
 * Wraps one mutable ULong; BufferLengthMs is serialised through it.
 */
package uniffi.peer_core

data class IntegerMilliseconds (
    var `value`: kotlin.ULong
) {
    companion object
}
