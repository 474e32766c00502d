package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeOrchestratorChannelWrapper: FfiConverter<OrchestratorChannelWrapper, Pointer> {
    /**
     * Implemented in Kotlin only: lower stores the value in handleMap and sends the handle as the
     * pointer's value, and lift looks a handle up again.
     */
    internal val handleMap = UniffiHandleMap<OrchestratorChannelWrapper>()

    /**
     * The native side gets a handle number, not an address, and passes it back to lift.
     */
    override fun lower(value: OrchestratorChannelWrapper): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): OrchestratorChannelWrapper {
        // The pointer's numeric value is the key, so only handles produced by lower round-trip.
        return handleMap.get(Pointer.nativeValue(value))
    }

    override fun read(buf: ByteBuffer): OrchestratorChannelWrapper {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: OrchestratorChannelWrapper) = 8UL

    override fun write(value: OrchestratorChannelWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
