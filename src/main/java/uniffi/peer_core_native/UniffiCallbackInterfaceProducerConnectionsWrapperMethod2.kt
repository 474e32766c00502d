/*
 * Arguments mirror negotiateConnectionOfferedByProducer: a sender id buffer and a description
 * buffer of peer_core's RustBuffer type, then the void-completion trailer.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceProducerConnectionsWrapperMethod2 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `senderId`: RustBuffer.ByValue,
        `description`: uniffi.peer_core.RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
