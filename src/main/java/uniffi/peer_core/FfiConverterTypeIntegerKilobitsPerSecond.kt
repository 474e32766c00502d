/*
 * Moves an IntegerKilobitsPerSecond across the FFI buffer as just its wrapped value, handing
 * reading, sizing and writing to FfiConverterUInt, so the wrapper itself adds no bytes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeIntegerKilobitsPerSecond: FfiConverterRustBuffer<IntegerKilobitsPerSecond> {
    override fun read(buf: ByteBuffer): IntegerKilobitsPerSecond {
        return IntegerKilobitsPerSecond(
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: IntegerKilobitsPerSecond) = (
            FfiConverterUInt.allocationSize(value.value)
    )

    override fun write(value: IntegerKilobitsPerSecond, buf: ByteBuffer) {
            FfiConverterUInt.write(value.value, buf)
    }
}
