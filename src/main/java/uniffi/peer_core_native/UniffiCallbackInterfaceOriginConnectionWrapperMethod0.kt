/*
 * JNA callback shape taking a handle and a url buffer; its completion callback type is
 * UniffiForeignFutureCompleteRustBuffer rather than the void one.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceOriginConnectionWrapperMethod0 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        `url`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
