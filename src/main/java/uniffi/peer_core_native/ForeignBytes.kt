package uniffi.peer_core_native

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by Kotlin, passed to rustbuffer_from_bytes to be copied into a RustBuffer.
 */
@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    /**
     * With len as an Int, one ForeignBytes spans at most Int.MAX_VALUE bytes.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
