/*
 * Encodes a SegmentUri as its one string value; read, write and size all pass to the string
 * converter, so it takes exactly a string's bytes.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSegmentUri: FfiConverterRustBuffer<SegmentUri> {
    override fun read(buf: ByteBuffer): SegmentUri {
        return SegmentUri(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SegmentUri) = (
        FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: SegmentUri, buf: ByteBuffer) {
        FfiConverterString.write(value.value, buf)
    }
}
