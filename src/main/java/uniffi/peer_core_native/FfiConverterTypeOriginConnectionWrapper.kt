/*
 * Converts OriginConnectionWrapper values to and from native pointers. lower stores the Kotlin
 * object in handleMap and passes the resulting handle as the pointer, while lift wraps any
 * received pointer in OriginConnectionWrapperImpl.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeOriginConnectionWrapper: FfiConverter<OriginConnectionWrapper, Pointer> {
    internal val handleMap = UniffiHandleMap<OriginConnectionWrapper>()

    override fun lower(value: OriginConnectionWrapper): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): OriginConnectionWrapper {
        return OriginConnectionWrapperImpl(value)
    }

    override fun read(buf: ByteBuffer): OriginConnectionWrapper {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: OriginConnectionWrapper) = 8UL

    /**
     * write goes through lower, so each call inserts another entry into handleMap before the
     * 8-byte handle is stored.
     */
    override fun write(value: OriginConnectionWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
