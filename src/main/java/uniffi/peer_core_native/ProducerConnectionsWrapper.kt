/*
 * Declares producer-side connection operations; every member except hasAtLeastOneProducer is a
 * suspend function, and initialize receives the PeerEventDispatcher to hand events to.
 */
package uniffi.peer_core_native

import uniffi.peer_core.ConnectionsConfig
import uniffi.peer_core.OfferInit
import uniffi.peer_core.RtcIceCandidateInit

interface ProducerConnectionsWrapper {
    suspend fun `initialize`(`consumerId`: String, `config`: ConnectionsConfig, `dispatch`: PeerEventDispatcher)
    /**
     * The only non-suspending member, so it answers without a coroutine.
     */
    fun `hasAtLeastOneProducer`(): Boolean
    suspend fun `negotiateConnectionOfferedByProducer`(`senderId`: String, `description`: OfferInit)
    suspend fun `maybeSend`(`channelLabel`: String, `data`: ByteArray)
    suspend fun `receiveIceCandidate`(`senderId`: String, `candidate`: RtcIceCandidateInit)
    suspend fun `closeConnection`(`producerId`: String)

    companion object
}
