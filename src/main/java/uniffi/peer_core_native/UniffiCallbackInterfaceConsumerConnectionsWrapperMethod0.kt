/*
 * JNA callback shape taking a Long handle, a producer id buffer, a config buffer of peer_core's
 * own RustBuffer type, a dispatcher Pointer, and then a void-completion callback, a Long and a
 * future slot.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceConsumerConnectionsWrapperMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `producerId`: RustBuffer.ByValue,
        `config`: uniffi.peer_core.RustBuffer.ByValue,
        `dispatch`: Pointer,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
