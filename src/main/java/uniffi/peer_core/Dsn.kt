/*
 * Wraps one mutable UInt; the empty companion allows extension functions.
 */
package uniffi.peer_core

data class Dsn (
    var `value`: kotlin.UInt
) {
    companion object
}
