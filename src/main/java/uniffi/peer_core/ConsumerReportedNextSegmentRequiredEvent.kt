/*
 * Pairs a consumer's id with the next-segment-required event that consumer reported.
 */
package uniffi.peer_core

data class ConsumerReportedNextSegmentRequiredEvent (
    var `consumerId`: ConsumerId, 
    var `message`: NextSegmentRequiredEvent
) {
    companion object
}
