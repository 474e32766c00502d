/*
 * Wraps one mutable UInt; several bitrate types wrap this class.
 */
package uniffi.peer_core

data class IntegerKilobitsPerSecond (
    var `value`: kotlin.UInt
) {
    companion object
}
