/*
 * Records one buffering interval as unsigned start, end and duration values, plus the playback
 * time and rate as doubles.
 */
package uniffi.peer_core

data class BufferMetric (
    var `startTime`: kotlin.ULong
    , 
    var `endTime`: kotlin.ULong
    , 
    var `durationMs`: kotlin.ULong
    , 
    var `playbackTime`: kotlin.Double
    , 
    var `playbackRate`: kotlin.Double
    
) {
    companion object
}
