/*
 * Native futures invoke this with the caller's data and a poll result.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(`data`: Long, `pollResult`: Byte,)
}
