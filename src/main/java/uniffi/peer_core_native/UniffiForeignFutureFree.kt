package uniffi.peer_core_native

import com.sun.jna.Callback

/**
 * Called from native code to drop a foreign future; a job still running is cancelled.
 */
internal interface UniffiForeignFutureFree : Callback {
    /**
     * handle is the value that was written into UniffiForeignFuture.handle.
     */
    fun callback(`handle`: Long,)
}
