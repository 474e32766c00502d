/*
 * Wraps a single kilobits-per-second integer, and the byte form is exactly that integer's encoding
 * with no tag or length of its own.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestedThroughputKbps: FfiConverterRustBuffer<RequestedThroughputKbps> {
    override fun read(buf: ByteBuffer): RequestedThroughputKbps {
        return RequestedThroughputKbps(
            FfiConverterTypeIntegerKilobitsPerSecond.read(buf),
        )
    }

    override fun allocationSize(value: RequestedThroughputKbps) = (
            FfiConverterTypeIntegerKilobitsPerSecond.allocationSize(value.value)
    )

    /**
     * write and allocationSize both defer to the inner converter, so they agree as long as that
     * converter's own methods do.
     */
    override fun write(value: RequestedThroughputKbps, buf: ByteBuffer) {
            FfiConverterTypeIntegerKilobitsPerSecond.write(value.value, buf)
    }
}
