/*
 * JNA callback shape taking a handle and a message buffer, then a void-completion callback, a Long
 * and a future slot.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceOrchestratorChannelWrapperMethod1 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `message`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
