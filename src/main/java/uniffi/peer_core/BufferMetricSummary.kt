/*
 * Aggregates buffering totals, the longest and average durations and a buffering flag, plus an
 * optional current BufferMetric.
 */
package uniffi.peer_core

/**
 * The last three fields are nullable, so a summary may carry no interval or timestamp.
 */
data class BufferMetricSummary (
    var `totalBuffers`: kotlin.UInt
    , 
    var `totalBufferDurationMs`: kotlin.ULong
    , 
    var `longestBufferDurationMs`: kotlin.ULong
    , 
    var `averageBufferDuration`: kotlin.Double
    , 
    var `currentlyBuffering`: kotlin.Boolean
    , 
    var `currentBuffer`: BufferMetric?
    , 
    var `lastBufferedTimestamp`: kotlin.ULong?
    , 
    var `lastBufferedDuration`: kotlin.ULong?
    
) {
    companion object
}
