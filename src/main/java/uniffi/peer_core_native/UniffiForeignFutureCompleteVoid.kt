package uniffi.peer_core_native

import com.sun.jna.Callback

/**
 * Native completion function of a void foreign future; callbackData is the value native code
 * passed with it.
 */
internal interface UniffiForeignFutureCompleteVoid : Callback {
    /**
     * callbackData must be the value native code supplied with this future.
     */
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructVoid.UniffiByValue,)
}
