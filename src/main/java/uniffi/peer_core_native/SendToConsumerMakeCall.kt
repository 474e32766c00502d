/*
 * Lifts the consumer id and channel label as strings and the payload as a byte array, then
 * suspends on sendToConsumer.
 */
package uniffi.peer_core_native

internal suspend fun `sendToConsumerMakeCall`(
    `wrapper`: `ConsumerConnectionsWrapper`,
    `consumerId`: RustBuffer.ByValue,
    `channelLabel`: RustBuffer.ByValue,
    `data`: RustBuffer.ByValue,
) {
    wrapper.`sendToConsumer`(FfiConverterString.lift(consumerId),
        FfiConverterString.lift(channelLabel),
        FfiConverterByteArray.lift(data),
        )
}
