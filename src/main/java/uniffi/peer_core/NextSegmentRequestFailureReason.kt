/*
 * Models a segment request failure as either an origin error with status code and message, or a
 * timeout.
 */
package uniffi.peer_core

sealed class NextSegmentRequestFailureReason {

    data class OriginRequestFailed(
        val statusCode: kotlin.UShort, 
        val message: String
       
        
    ) : NextSegmentRequestFailureReason() {
        
        companion object
    }
    
    object OriginRequestTimeout : NextSegmentRequestFailureReason()
    
    companion object
}
