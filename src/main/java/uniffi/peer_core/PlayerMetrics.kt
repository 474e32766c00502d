/*
 * Two required ULong timings plus a nullable buffer summary, player state and viewing time in
 * milliseconds.
 */
package uniffi.peer_core

data class PlayerMetrics (
    var `bufferedTimestamp`: kotlin.ULong, 
    var `startupTime`: kotlin.ULong, 
    var `bufferMetrics`: BufferMetricSummary?, 
    var `playerState`: PlayerState?, 
    var `totalViewingTimeMs`: kotlin.ULong?
) {
    
    companion object
}
