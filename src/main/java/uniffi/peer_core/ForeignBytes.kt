package uniffi.peer_core

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by Kotlin that native code only reads, e.g. for ffi_peer_core_rustbuffer_from_bytes.
 */
@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    /**
     * The byte count is a 32-bit int, so it can be at most Int.MAX_VALUE.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
