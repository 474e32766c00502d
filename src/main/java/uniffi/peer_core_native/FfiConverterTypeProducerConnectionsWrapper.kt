/*
 * Converts ProducerConnectionsWrapper values to and from pointers. Kotlin objects leave as handles
 * from handleMap, and pointers arriving from native code are wrapped in
 * ProducerConnectionsWrapperImpl rather than looked up in the map.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeProducerConnectionsWrapper: FfiConverter<ProducerConnectionsWrapper, Pointer> {
    internal val handleMap = UniffiHandleMap<ProducerConnectionsWrapper>()

    override fun lower(value: ProducerConnectionsWrapper): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): ProducerConnectionsWrapper {
        return ProducerConnectionsWrapperImpl(value)
    }

    override fun read(buf: ByteBuffer): ProducerConnectionsWrapper {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ProducerConnectionsWrapper) = 8UL

    /**
     * Each write inserts a new handleMap entry through lower, then stores that handle as an 8-byte
     * long.
     */
    override fun write(value: ProducerConnectionsWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
