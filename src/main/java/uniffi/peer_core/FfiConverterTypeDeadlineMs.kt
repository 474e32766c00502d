/*
 * Encodes DeadlineMs as nothing but its wrapped value, delegating read, size and write to the
 * IntegerMilliseconds converter, so no tag or extra bytes are added.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeDeadlineMs: FfiConverterRustBuffer<DeadlineMs> {
    override fun read(buf: ByteBuffer): DeadlineMs {
        return DeadlineMs(
            value = FfiConverterTypeIntegerMilliseconds.read(buf),
        )
    }

    override fun allocationSize(value: DeadlineMs) = (
            FfiConverterTypeIntegerMilliseconds.allocationSize(value.`value`)
    )

    override fun write(value: DeadlineMs, buf: ByteBuffer) {
        FfiConverterTypeIntegerMilliseconds.write(value.`value`, buf)
    }
}
