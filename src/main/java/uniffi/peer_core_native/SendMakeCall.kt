package uniffi.peer_core_native

// Lifts the message buffer handed over by Rust and forwards it to send().
@Suppress("NAME_SHADOWING")
internal suspend fun  `sendMakeCall`(`uniffiObj`: OrchestratorChannelWrapper, `message`: RustBuffer.ByValue) {
    // The message buffer is lifted to a Kotlin String before send() is called.
    return `uniffiObj`.`send`(FfiConverterString.lift(`message`))
}
