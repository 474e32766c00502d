/*
 * Lifts the sender id string and the offer description from native buffers, then passes them to
 * the wrapper's suspending negotiation method.
 */
package uniffi.peer_core_native

import uniffi.peer_core.FfiConverterTypeOfferInit

internal suspend fun `negotiateConnectionOfferedByProducerMakeCall`(`uniffiObj`: ProducerConnectionsWrapper, `senderId`: RustBuffer.ByValue, `description`: uniffi.peer_core.RustBuffer.ByValue,
) {
    `uniffiObj`.`negotiateConnectionOfferedByProducer`(
        FfiConverterString.lift(`senderId`),
        FfiConverterTypeOfferInit.lift(`description`),
    )
}
