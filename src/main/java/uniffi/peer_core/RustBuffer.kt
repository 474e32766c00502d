package uniffi.peer_core

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

// This is a helper for safely working with byte buffers returned from the Rust code.
// A rust-owned buffer is represented by its capacity, its current length, and a
// pointer to the underlying data.

@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    // `capacity` and `len` hold unsigned sizes, stored as `Long` for JNA.
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    /**
     * ByValue crosses JNA as the struct itself. ByReference crosses as a pointer to it.
     */
    class ByValue : RustBuffer(), Structure.ByValue

    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * This copies the three fields, not the bytes, so both structs then point at the same native
     * data.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL) =
            uniffiRustCall() { status ->
                // Note: need to convert the size to a `Long` value to make this work with JVM.
                UniffiLib.INSTANCE.ffi_peer_core_rustbuffer_alloc(size.toLong(), status)
            }.also {
                // alloc never returns a null data pointer, so callers may use data!! without
                // checking again.
                if(it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
                }
            }

        /**
         * This wraps an existing pointer without allocating. ULong sizes pass through toLong, so
         * values above Long.MAX_VALUE turn negative.
         */
        internal fun create(capacity: ULong, len: ULong, data: Pointer?) =
            RustBuffer.ByValue().also {
                it.capacity = capacity.toLong()
                it.len = len.toLong()
                it.data = data
            }

        internal fun free(buf: RustBuffer.ByValue) =
            uniffiRustCall() { status ->
                UniffiLib.INSTANCE.ffi_peer_core_rustbuffer_free(buf, status)
            }
    }

    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len)?.also {
            // Big-endian matches the byte order the converters write with. asByteBuffer returns
            // null when data is null.
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
