/*
 * Wraps a RillaSessionId so a consumer's identity has its own type.
 */
package uniffi.peer_core

data class ConsumerId (
    var value: RillaSessionId
) {
    companion object
}
