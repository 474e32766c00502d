/*
 * Pairs segment bytes with their header list; the data-class equality compares the arrays by
 * reference.
 */
package uniffi.peer_core

data class PlayableSegmentWithHeaders (
    var `headers`: List<HttpHeader>, 
    var `body`: kotlin.ByteArray
) {
    companion object
}
