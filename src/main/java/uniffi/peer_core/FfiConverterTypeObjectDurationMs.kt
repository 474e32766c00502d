/*
 * Converts ObjectDurationMs, a wrapper around one integer-milliseconds value, to and from a byte
 * buffer; reading, sizing and writing all pass to the millisecond converter, so the encoding
 * matches that of the bare value.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeObjectDurationMs: FfiConverterRustBuffer<ObjectDurationMs> {
    override fun read(buf: ByteBuffer): ObjectDurationMs {
        return ObjectDurationMs(
            FfiConverterTypeIntegerMilliseconds.read(buf),
        )
    }

    override fun allocationSize(value: ObjectDurationMs) = (
            FfiConverterTypeIntegerMilliseconds.allocationSize(value.value)
            )


    override fun write(value: ObjectDurationMs, buf: ByteBuffer) {
        FfiConverterTypeIntegerMilliseconds.write(value.value, buf)
    }
}
