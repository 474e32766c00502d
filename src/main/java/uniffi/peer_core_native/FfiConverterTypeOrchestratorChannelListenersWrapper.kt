/*
 * Passes OrchestratorChannelListenersWrapper objects across as native pointers: lower sends a
 * clone, lift wraps a received pointer in a new object, and inside buffers the pointer travels as
 * an 8-byte long.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeOrchestratorChannelListenersWrapper: FfiConverter<OrchestratorChannelListenersWrapper, Pointer> {
    override fun lower(value: OrchestratorChannelListenersWrapper): Pointer {
        // Sends a clone rather than the object's own pointer, which stays with the object.
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): OrchestratorChannelListenersWrapper {
        return OrchestratorChannelListenersWrapper(value)
    }

    override fun read(buf: ByteBuffer): OrchestratorChannelListenersWrapper {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: OrchestratorChannelListenersWrapper) = 8UL

    override fun write(value: OrchestratorChannelListenersWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
