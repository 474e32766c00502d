/*
 * Same parameter list as ConsumerConnectionsWrapperMethod1: a handle, one consumer id buffer, then
 * void-completion callback, Long and future slot.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceConsumerConnectionsWrapperMethod5 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `consumerId`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
