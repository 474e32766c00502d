/*
 * Wraps an IntegerKilobitsPerSecond; equality compares the wrapped value.
 */
package uniffi.peer_core

data class RequestedThroughputKbps (
    var `value`: IntegerKilobitsPerSecond
) {
    companion object
}
