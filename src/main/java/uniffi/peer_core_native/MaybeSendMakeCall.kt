/*
 * Converts the raw channel-label and payload buffers to a String and a ByteArray, then passes them
 * to the wrapper's maybeSend.
 */
package uniffi.peer_core_native

/** @suppress */
internal suspend fun maybeSendMakeCall(
    uniffiObj: ProducerConnectionsWrapper,
    channelLabel: RustBuffer.ByValue,
    data: RustBuffer.ByValue
): Unit {
    uniffiObj.`maybeSend`(
        FfiConverterString.lift(channelLabel),
        FfiConverterByteArray.lift(data)
    )
}
