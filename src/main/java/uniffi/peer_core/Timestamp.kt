/*
 * Wraps a mutable unsigned 64-bit millisecond count, so it is never negative.
 */
package uniffi.peer_core

data class Timestamp (
    var `millis`: kotlin.ULong
) {
    companion object
}
