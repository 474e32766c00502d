/*
 * Wraps the GlobalEvent converter from peer_core so that a nullable GlobalEvent can cross inside a
 * buffer, tagged with a single presence byte.
 */
package uniffi.peer_core_native

import java.nio.ByteBuffer
import uniffi.peer_core.FfiConverterTypeGlobalEvent
import uniffi.peer_core.GlobalEvent

/**
 * A tag byte, 0 for null, then the value when present.
 */
public object FfiConverterOptionalTypeGlobalEvent: FfiConverterRustBuffer<GlobalEvent?> {
    override fun read(buf: ByteBuffer): GlobalEvent? {
        // A tag of 0 means null, and any other byte counts as present, with the event read from
        // the bytes that follow.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeGlobalEvent.read(buf)
    }

    override fun allocationSize(value: GlobalEvent?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeGlobalEvent.allocationSize(value)
        }
    }

    override fun write(value: GlobalEvent?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeGlobalEvent.write(value, buf)
        }
    }
}
