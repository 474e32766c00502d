/*
 * Moves PeerEventDispatcher objects across the FFI as pointers. Lowering goes through
 * uniffiClonePointer, and lifting builds a new PeerEventDispatcher around the received pointer.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypePeerEventDispatcher: FfiConverter<PeerEventDispatcher, Pointer> {
    override fun lower(value: PeerEventDispatcher): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): PeerEventDispatcher {
        return PeerEventDispatcher(value)
    }

    override fun read(buf: ByteBuffer): PeerEventDispatcher {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: PeerEventDispatcher) = 8UL

    /**
     * Because write calls lower, every serialized dispatcher carries the pointer from its own
     * uniffiClonePointer call, stored as 8 bytes.
     */
    override fun write(value: PeerEventDispatcher, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
