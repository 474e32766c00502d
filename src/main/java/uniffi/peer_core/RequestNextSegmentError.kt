/*
 * Lists the four ways a next-segment request can fail, as plain enum constants.
 */
package uniffi.peer_core

enum class RequestNextSegmentError {
    
    TIMEOUT,
    FAILED,
    CANNOT_PARSE_URL,
    SEGMENT_NOT_FOUND;
    
    companion object
}
