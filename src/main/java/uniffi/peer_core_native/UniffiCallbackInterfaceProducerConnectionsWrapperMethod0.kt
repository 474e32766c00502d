/*
 * Arguments mirror ProducerConnectionsWrapper.initialize: a consumer id buffer, a config buffer of
 * peer_core's RustBuffer type and the dispatcher as a raw Pointer, then the void-completion
 * trailer.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface UniffiCallbackInterfaceProducerConnectionsWrapperMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `consumerId`: RustBuffer.ByValue,
        `config`: uniffi.peer_core.RustBuffer.ByValue,
        `dispatch`: Pointer,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
