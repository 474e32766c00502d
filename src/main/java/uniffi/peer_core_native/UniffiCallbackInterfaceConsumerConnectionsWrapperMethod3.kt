/*
 * JNA callback shape taking a handle, a sender id buffer and an answer buffer of peer_core's
 * RustBuffer type, then the void-completion trailer.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceConsumerConnectionsWrapperMethod3 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `senderId`: RustBuffer.ByValue,
        `answer`: uniffi.peer_core.RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
