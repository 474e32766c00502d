/*
 * Lifts a raw sender id and ICE candidate buffer into a String and an RTCIceCandidateInit, then
 * suspends on receiveIceCandidate with them.
 */
package uniffi.peer_core_native

import uniffi.peer_core.FfiConverterTypeRTCIceCandidateInit

internal suspend fun `receiveIceCandidateMakeCall`(
    `wrapper`: `ConsumerConnectionsWrapper`,
    `senderId`: RustBuffer.ByValue,
    `candidate`: uniffi.peer_core.RustBuffer.ByValue,
) {
    wrapper.`receiveIceCandidate`(FfiConverterString.lift(senderId),
        FfiConverterTypeRTCIceCandidateInit.lift(candidate),
        )
}

/**
 * Same conversion as the consumer overload; Kotlin picks this one by the
 * ProducerConnectionsWrapper parameter type.
 */
internal suspend fun `receiveIceCandidateMakeCall`(`uniffiObj`: ProducerConnectionsWrapper, `senderId`: RustBuffer.ByValue, `candidate`: uniffi.peer_core.RustBuffer.ByValue,
) {
    `uniffiObj`.`receiveIceCandidate`(
        FfiConverterString.lift(`senderId`),
        FfiConverterTypeRTCIceCandidateInit.lift(`candidate`),
    )
}
