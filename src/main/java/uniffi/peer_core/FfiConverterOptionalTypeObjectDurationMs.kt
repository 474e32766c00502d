/*
 * Handles an optional ObjectDurationMs in a ByteBuffer as one flag byte, then the ObjectDurationMs
 * encoding when the value is not null.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeObjectDurationMs: FfiConverterRustBuffer<ObjectDurationMs?> {
    override fun read(buf: ByteBuffer): ObjectDurationMs? {
        // The get advances the buffer past the tag whichever branch follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeObjectDurationMs.read(buf)
    }

    override fun allocationSize(value: ObjectDurationMs?): ULong {
        // A null value costs exactly the single tag byte and writes nothing else.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeObjectDurationMs.allocationSize(value)
        }
    }

    override fun write(value: ObjectDurationMs?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeObjectDurationMs.write(value, buf)
        }
    }
}
