/*
 * Wraps a Crc16Hash as a distinct type; equality follows the wrapped value.
 */
package uniffi.peer_core

data class RenditionId (
    var `value`: Crc16Hash
) {
    companion object
}
