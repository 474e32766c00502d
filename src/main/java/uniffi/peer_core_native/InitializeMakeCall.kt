/*
 * Lifts Rust FFI arguments (string buffers, a ConnectionsConfig buffer and callback pointers) into
 * Kotlin values and calls initialize on the matching wrapper.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer

import uniffi.peer_core.FfiConverterTypeConnectionsConfig

internal suspend fun initializeMakeCall(
        wrapper: ConsumerConnectionsWrapper, `producerId`: RustBuffer.ByValue, `config`: uniffi.peer_core.RustBuffer.ByValue, `dispatch`: Pointer
):Unit {
    // Each argument is lifted into a local before initialize is called, so the wrapper runs only
    // once all three conversions have returned.
    val _producerId = FfiConverterString.lift(`producerId`)
    val _config = FfiConverterTypeConnectionsConfig.lift(`config`)
    val _dispatch = FfiConverterTypePeerEventDispatcher.lift(`dispatch`)
return  wrapper.initialize(_producerId, _config, _dispatch)
}

// Lifts the listeners pointer handed over by Rust and forwards it to initialize().
@Suppress("NAME_SHADOWING")
internal suspend fun  `initializeMakeCall`(`uniffiObj`: OrchestratorChannelWrapper, `listeners`: Pointer) {
    return `uniffiObj`.`initialize`(FfiConverterTypeOrchestratorChannelListenersWrapper.lift(`listeners`))
}

/** @suppress */
internal suspend fun initializeMakeCall(
    uniffiObj: ProducerConnectionsWrapper,
    consumerId: RustBuffer.ByValue,
    config: uniffi.peer_core.RustBuffer.ByValue,
    dispatch: Pointer
): Unit {
    // The config arrives as uniffi.peer_core.RustBuffer rather than this package's RustBuffer, so
    // the converter imported from peer_core lifts it.
    uniffiObj.`initialize`(
        FfiConverterString.lift(consumerId),
        FfiConverterTypeConnectionsConfig.lift(config),
        FfiConverterTypePeerEventDispatcher.lift(dispatch)
    )
}
