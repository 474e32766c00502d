package uniffi.peer_core

import com.sun.jna.Library
import com.sun.jna.Native

/**
 * JNA binding to the RustBuffer functions of the peer_core crate. It has no library of its own:
 * it is linked into peer_core_native, so that library is loaded.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Being lazy, the library loads on the first read of INSTANCE and not when the class
         * loads.
         */
        internal val INSTANCE: UniffiLib by lazy {
            Native.load<UniffiLib>("peer_core_native", UniffiLib::class.java)
        }
    }

    /**
     * The size crosses as a signed Long, so callers convert from ULong first.
     */
    fun ffi_peer_core_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_peer_core_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_peer_core_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun ffi_peer_core_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
}
