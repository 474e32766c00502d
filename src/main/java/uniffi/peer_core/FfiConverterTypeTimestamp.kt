/*
 * Encodes a Timestamp as its millis ULong alone: eight bytes with no wrapper overhead.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * Delegates to FfiConverterULong for the single millis field.
 */
public object FfiConverterTypeTimestamp: FfiConverterRustBuffer<Timestamp> {
    override fun read(buf: ByteBuffer): Timestamp {
        return Timestamp(
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: Timestamp) = (
            FfiConverterULong.allocationSize(value.`millis`)
    )

    override fun write(value: Timestamp, buf: ByteBuffer) {
            FfiConverterULong.write(value.`millis`, buf)
    }
}
