/*
 * Lifts the consumer id from its Rust buffer and starts negotiation with that consumer.
 */
package uniffi.peer_core_native

internal suspend fun initiateNegotiationMakeCall(
        wrapper: ConsumerConnectionsWrapper, `consumerId`: RustBuffer.ByValue
):Unit {
    return wrapper.initiateNegotiationWithConsumer(FfiConverterString.lift(`consumerId`))
}
