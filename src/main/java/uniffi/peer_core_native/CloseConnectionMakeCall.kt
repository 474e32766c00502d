package uniffi.peer_core_native

/**
 * Lifts the Rust-owned string buffer into a Kotlin string before the wrapper sees it.
 */
internal suspend fun closeConnectionMakeCall(
        wrapper: ConsumerConnectionsWrapper, `consumerId`: RustBuffer.ByValue
):Unit {
    val _consumerId = FfiConverterString.lift(`consumerId`)
return  wrapper.closeConnection(_consumerId)
}
