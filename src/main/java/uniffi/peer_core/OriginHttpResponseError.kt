package uniffi.peer_core

/**
 * Pairs a message with a status code, which may be null.
 */
data class OriginHttpResponseError (
    var `message`: kotlin.String, 
    var `statusCode`: kotlin.UShort?
) {
    /**
     * An empty companion lets extensions attach to the class itself.
     */
    companion object
}
