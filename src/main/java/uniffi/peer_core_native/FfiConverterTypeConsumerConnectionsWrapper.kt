package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeConsumerConnectionsWrapper: FfiConverter<ConsumerConnectionsWrapper, Pointer> {
    /**
     * Kotlin objects cross as handles: lower stores the value in handleMap and sends the handle as
     * the pointer's value; lift wraps a native pointer in ConsumerConnectionsWrapperImpl.
     */
    internal val handleMap = UniffiHandleMap<ConsumerConnectionsWrapper>()

    override fun lower(value: ConsumerConnectionsWrapper): Pointer {
        // The handle's number travels as the pointer's value. No native memory sits behind it.
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): ConsumerConnectionsWrapper {
        // lift never consults handleMap, so a pointer arriving here is treated as a native object,
        // not as a handle made by lower.
        return ConsumerConnectionsWrapperImpl(value)
    }

    override fun read(buf: ByteBuffer): ConsumerConnectionsWrapper {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is 8 bytes regardless of the platform pointer size, matching the Long used by read and
     * write.
     */
    override fun allocationSize(value: ConsumerConnectionsWrapper) = 8UL

    override fun write(value: ConsumerConnectionsWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
