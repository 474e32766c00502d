/*
 * Wraps an unsigned version number in its own type, apart from other integers.
 */
package uniffi.peer_core

data class CmcdVersion (
    var value: UInt
) {
    companion object
}
