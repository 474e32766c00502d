/*
 * Moves PeerCoreWrapper objects across the FFI as raw pointers. lower passes the pointer returned
 * by uniffiClonePointer, lift wraps a received pointer in a new PeerCoreWrapper, and read and
 * write carry it as one 8-byte long.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypePeerCoreWrapper: FfiConverter<PeerCoreWrapper, Pointer> {
    override fun lower(value: PeerCoreWrapper): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): PeerCoreWrapper {
        return PeerCoreWrapper(value)
    }

    override fun read(buf: ByteBuffer): PeerCoreWrapper {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: PeerCoreWrapper) = 8UL

    override fun write(value: PeerCoreWrapper, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
