/*
 * JNA callback shape with nothing beyond the handle except the void-completion callback, a Long
 * and a future slot.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceOrchestratorChannelWrapperMethod2 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
