/*
 * Wraps one mutable Crc16Hash value, with an empty companion.
 */
package uniffi.peer_core

data class ManifestId (
    var `value`: Crc16Hash
) {
    companion object
}
