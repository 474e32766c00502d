/*
 * JNA callback shape taking a handle and a listeners Pointer, then a void-completion callback, a
 * Long and a future slot.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceOrchestratorChannelWrapperMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `listeners`: Pointer,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
