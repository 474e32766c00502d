/*
 * Three error cases, each carrying a single text payload in v1; since the class is sealed, callers
 * can match all of them exhaustively.
 */
package uniffi.peer_core

sealed class OrchestratorChannelError {
    
    data class ConnectionError(
        val v1: kotlin.String,
    ) : OrchestratorChannelError() {
        companion object
    }
    
    data class SendError(
        val v1: kotlin.String,
    ) : OrchestratorChannelError() {
        companion object
    }
    
    data class UnknownError(
        val v1: kotlin.String,
    ) : OrchestratorChannelError() {
        companion object
    }
    
    companion object
    
}
