package uniffi.peer_core

/**
 * Session id shared by producers and consumers; ProducerId and ConsumerId wrap it.
 */
data class RillaSessionId (
    var `value`: kotlin.String
) {
    companion object
}
