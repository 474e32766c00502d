/*
 * Groups media client data keys into one mutable value, each in its own wrapper type and nullable
 * so any key may be absent.
 */
package uniffi.peer_core

/**
 * Equality and hashing cover all eighteen fields; since they are var, changing one after use as a
 * map key breaks lookup.
 */
data class CmcdV1 (
    var br: EncodedBitrateKbps?, 
    var bl: BufferLengthMs?, 
    var bs: BufferStarvation?, 
    var cid: ContentId?, 
    var d: ObjectDurationMs?, 
    var dl: DeadlineMs?, 
    var mtp: MeasuredThroughputKbps?, 
    var nor: NextObjectRequest?, 
    var nrr: NextRangeRequest?, 
    var ot: ObjectType?, 
    var pr: PlaybackRateCoefficient?, 
    var rtp: RequestedThroughputKbps?, 
    var sf: StreamingFormat?, 
    var sid: SessionId?, 
    var st: StreamType?, 
    var su: Startup?, 
    var tb: TopBitrateKbps?, 
    var v: CmcdVersion?
) {
    companion object
}
