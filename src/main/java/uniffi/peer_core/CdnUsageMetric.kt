/*
 * Pairs a bandwidth figure with a received byte count, both unsigned 64-bit.
 */
package uniffi.peer_core

data class CdnUsageMetric (
    var `bandwidth`: kotlin.ULong
    , 
    var `bytesReceived`: kotlin.ULong
    
) {
    companion object
}
