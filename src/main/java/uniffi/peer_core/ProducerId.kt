/*
 * Wraps a RillaSessionId as a distinct type; equality follows the wrapped value.
 */
package uniffi.peer_core

data class ProducerId (
    var `value`: RillaSessionId
) {
    companion object
}
