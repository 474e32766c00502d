/*
 * Moves a MeasuredThroughputKbps across the FFI buffer through two layers of wrapping: each call
 * passes to FfiConverterTypeIntegerKilobitsPerSecond, which in turn passes to FfiConverterUInt.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeMeasuredThroughputKbps: FfiConverterRustBuffer<MeasuredThroughputKbps> {
    override fun read(buf: ByteBuffer): MeasuredThroughputKbps {
        return MeasuredThroughputKbps(
            FfiConverterTypeIntegerKilobitsPerSecond.read(buf),
        )
    }

    override fun allocationSize(value: MeasuredThroughputKbps) = (
            FfiConverterTypeIntegerKilobitsPerSecond.allocationSize(value.value)
    )

    override fun write(value: MeasuredThroughputKbps, buf: ByteBuffer) {
            FfiConverterTypeIntegerKilobitsPerSecond.write(value.value, buf)
    }
}
