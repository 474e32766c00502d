package uniffi.peer_core_native

import com.sun.jna.Pointer

// Lifts the listeners pointer handed over by Rust and forwards it to initialize().
@Suppress("NAME_SHADOWING")
internal suspend fun  `initializeMakeCall`(`uniffiObj`: OrchestratorChannelWrapper, `listeners`: Pointer) {
    // The lifted listeners wrapper is passed straight to initialize(), and the call suspends until
    // initialize() returns.
    return `uniffiObj`.`initialize`(FfiConverterTypeOrchestratorChannelListenersWrapper.lift(`listeners`))
}
