/*
 * JNA callback shape taking a handle plus consumer id, channel label and data, all three as this
 * package's RustBuffer, then the void-completion trailer.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceConsumerConnectionsWrapperMethod4 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `consumerId`: RustBuffer.ByValue,
        `channelLabel`: RustBuffer.ByValue,
        `data`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
