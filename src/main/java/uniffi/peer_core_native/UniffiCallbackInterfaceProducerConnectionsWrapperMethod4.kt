package uniffi.peer_core_native

import com.sun.jna.Callback

/**
 * Mirrors receiveIceCandidate: senderId plus a candidate buffer typed by uniffi.peer_core.
 */
internal interface UniffiCallbackInterfaceProducerConnectionsWrapperMethod4 : Callback {
    /**
     * candidate is a uniffi.peer_core RustBuffer, which is a different class from this package's
     * RustBuffer.
     */
    fun callback(
        `uniffiHandle`: Long,
        `senderId`: RustBuffer.ByValue,
        `candidate`: uniffi.peer_core.RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
