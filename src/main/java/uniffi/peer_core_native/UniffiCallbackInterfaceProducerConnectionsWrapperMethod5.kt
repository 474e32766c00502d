package uniffi.peer_core_native

import com.sun.jna.Callback

/**
 * Mirrors closeConnection: one producer id buffer, completing with no value.
 */
internal interface UniffiCallbackInterfaceProducerConnectionsWrapperMethod5 : Callback {
    /**
     * There is no return buffer: completion goes through UniffiForeignFutureCompleteVoid with only
     * a call status.
     */
    fun callback(
        `uniffiHandle`: Long,
        `producerId`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
