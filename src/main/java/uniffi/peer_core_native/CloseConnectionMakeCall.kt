/*
 * Lifts a consumer or producer id from its Rust string buffer into a Kotlin string and passes it
 * to the matching wrapper's closeConnection.
 */
package uniffi.peer_core_native

internal suspend fun closeConnectionMakeCall(
        wrapper: ConsumerConnectionsWrapper, `consumerId`: RustBuffer.ByValue
):Unit {
    return wrapper.closeConnection(FfiConverterString.lift(`consumerId`))
}

/** @suppress */
internal suspend fun closeConnectionMakeCall(
    uniffiObj: ProducerConnectionsWrapper,
    producerId: RustBuffer.ByValue
): Unit {
    uniffiObj.`closeConnection`(FfiConverterString.lift(producerId))
}
