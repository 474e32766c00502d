/*
 * Holds one mutable string value with data-class equality and copying.
 */
package uniffi.peer_core

data class NextRangeRequest (
    var `value`: String
) {
    companion object
}
