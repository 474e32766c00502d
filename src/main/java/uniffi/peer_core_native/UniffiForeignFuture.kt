package uniffi.peer_core_native

import com.sun.jna.Structure

/**
 * Handed back to native code by an async callback method: the handle of the running job and the
 * function that frees it.
 */
@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var `handle`: Long = 0.toLong(),
    @JvmField internal var `free`: UniffiForeignFutureFree? = null,
) : Structure() {
    /**
     * This by-value variant passes the struct's contents across the boundary instead of a pointer
     * to it.
     */
    class UniffiByValue(
        `handle`: Long = 0.toLong(),
        `free`: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(`handle`,`free`,), Structure.ByValue

   /**
    * Both fields are copied into this out-parameter, so native code reads them after the callback
    * returns.
    */
   internal fun uniffiSetValue(other: UniffiForeignFuture) {
        `handle` = other.`handle`
        `free` = other.`free`
    }

}
