package uniffi.peer_core_native

import com.sun.jna.Callback

/**
 * Mirrors maybeSend: a channel label and the payload, completing with no value.
 */
internal interface UniffiCallbackInterfaceProducerConnectionsWrapperMethod3 : Callback {
    /**
     * The arguments come first, then the completion callback, its data, and the out-parameter for
     * the future.
     */
    fun callback(
        `uniffiHandle`: Long,
        `channelLabel`: RustBuffer.ByValue,
        `data`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
