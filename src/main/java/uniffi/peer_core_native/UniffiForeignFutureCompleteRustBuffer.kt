package uniffi.peer_core_native

import com.sun.jna.Callback

/**
 * Native completion function of a foreign future that returns a buffer.
 */
internal interface UniffiForeignFutureCompleteRustBuffer : Callback {
    /**
     * callbackData must be the value native code supplied with this future.
     */
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructRustBuffer.UniffiByValue,)
}
