/*
 * JNA callback shape taking a handle, a sender id buffer and a candidate buffer of peer_core's
 * RustBuffer type, then the void-completion trailer.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceConsumerConnectionsWrapperMethod2 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `senderId`: RustBuffer.ByValue,
        `candidate`: uniffi.peer_core.RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
