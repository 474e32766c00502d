package uniffi.peer_core_native

/** @suppress */
internal suspend fun closeConnectionMakeCall(
    uniffiObj: ProducerConnectionsWrapper,
    producerId: RustBuffer.ByValue
): Unit {
    // The producer id arrives as a Rust string buffer and is lifted to a Kotlin String before the
    // call.
    uniffiObj.`closeConnection`(FfiConverterString.lift(producerId))
}
