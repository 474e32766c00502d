/*
 * Holds a 16-bit unsigned hash value in its own type.
 */
package uniffi.peer_core

data class Crc16Hash (
    var `value`: kotlin.UShort
) {
    companion object
}
