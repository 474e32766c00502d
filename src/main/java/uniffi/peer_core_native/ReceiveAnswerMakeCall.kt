/*
 * Lifts the raw sender-id and answer buffers into a String and an AnswerInit, then suspends on the
 * wrapper's receiveAnswer.
 */
package uniffi.peer_core_native

import uniffi.peer_core.FfiConverterTypeAnswerInit

internal suspend fun `receiveAnswerMakeCall`(
    `wrapper`: `ConsumerConnectionsWrapper`,
    `senderId`: RustBuffer.ByValue,
    `answer`: uniffi.peer_core.RustBuffer.ByValue,
) {
    wrapper.`receiveAnswer`(FfiConverterString.lift(senderId),
        FfiConverterTypeAnswerInit.lift(answer),
        )
}
