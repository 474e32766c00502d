/*
 * Moves an IntegerMilliseconds across the FFI buffer as just its wrapped value, handing reading,
 * sizing and writing to FfiConverterULong, so the wrapper adds no bytes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeIntegerMilliseconds: FfiConverterRustBuffer<IntegerMilliseconds> {
    override fun read(buf: ByteBuffer): IntegerMilliseconds {
        return IntegerMilliseconds(
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: IntegerMilliseconds) = (
            FfiConverterULong.allocationSize(value.value)
    )

    override fun write(value: IntegerMilliseconds, buf: ByteBuffer) {
            FfiConverterULong.write(value.value, buf)
    }
}
