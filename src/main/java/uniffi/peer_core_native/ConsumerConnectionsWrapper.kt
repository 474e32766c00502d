package uniffi.peer_core_native

import uniffi.peer_core.AnswerInit
import uniffi.peer_core.ConnectionsConfig
import uniffi.peer_core.RtcIceCandidateInit

/**
 * Implemented in Kotlin and called by the native core through its vtable; every method completes
 * asynchronously through a foreign future.
 */
interface ConsumerConnectionsWrapper {
    /**
     * The native core awaits each of these through a foreign future, so a suspend that never
     * resumes leaves that native call pending indefinitely.
     */
    suspend fun `initialize`(`producerId`: String, `config`: ConnectionsConfig, `dispatch`: PeerEventDispatcher)
    suspend fun `initiateNegotiationWithConsumer`(`consumerId`: String)
    suspend fun `receiveIceCandidate`(`senderId`: String, `candidate`: RtcIceCandidateInit)
    suspend fun `receiveAnswer`(`senderId`: String, `answer`: AnswerInit)
    suspend fun `sendToConsumer`(`consumerId`: String, `channelLabel`: String, `data`: ByteArray)
    suspend fun `closeConnection`(`consumerId`: String)

    companion object
}
