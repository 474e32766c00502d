package uniffi.peer_core_native

import com.sun.jna.Pointer

import uniffi.peer_core.FfiConverterTypeConnectionsConfig

/** @suppress */
internal suspend fun initializeMakeCall(
    uniffiObj: ProducerConnectionsWrapper,
    consumerId: RustBuffer.ByValue,
    config: uniffi.peer_core.RustBuffer.ByValue,
    dispatch: Pointer
): Unit {
    // All three arguments are lifted from their foreign forms first; the config uses the peer_core
    // converter, and the dispatcher is lifted from a raw pointer.
    uniffiObj.`initialize`(
        FfiConverterString.lift(consumerId),
        FfiConverterTypeConnectionsConfig.lift(config),
        FfiConverterTypePeerEventDispatcher.lift(dispatch)
    )
}
