/*
 * JNA callback shape taking a Long handle and one consumer id buffer, then a void-completion
 * callback, a Long and a future slot.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceConsumerConnectionsWrapperMethod1 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `consumerId`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
