package uniffi.peer_core_native

import uniffi.peer_core.FfiConverterTypeRTCIceCandidateInit

/**
 * Lifts the sender id and ICE candidate from their buffers, then hands both to receiveIceCandidate
 * on the wrapper.
 */
internal suspend fun `uniffiCallbackInterfaceConsumerConnectionsWrapperReceiveIceCandidateCallbackMakeCall1`(
    `wrapper`: `ConsumerConnectionsWrapper`,
    `senderId`: RustBuffer.ByValue,
    `candidate`: uniffi.peer_core.RustBuffer.ByValue,
) {
    wrapper.`receiveIceCandidate`(FfiConverterString.lift(senderId),
        FfiConverterTypeRTCIceCandidateInit.lift(candidate),
        )
}
