package uniffi.peer_core_native

import uniffi.peer_core.FfiConverterTypeRTCIceCandidateInit

/**
 * Lifts the sender id and candidate buffers, then hands the candidate to the wrapper.
 */
internal suspend fun `receiveIceCandidateCall`(`uniffiObj`: ProducerConnectionsWrapper, `senderId`: RustBuffer.ByValue, `candidate`: uniffi.peer_core.RustBuffer.ByValue,
) {
    `uniffiObj`.`receiveIceCandidate`(
        FfiConverterString.lift(`senderId`),
        FfiConverterTypeRTCIceCandidateInit.lift(`candidate`),
    )
}
