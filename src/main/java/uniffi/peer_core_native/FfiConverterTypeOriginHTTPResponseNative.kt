/*
 * Encodes OriginHttpResponseNative in a RustBuffer as the header sequence followed by the data
 * bytes, with no tag or length of its own.
 */
package uniffi.peer_core_native

import java.nio.ByteBuffer

public object FfiConverterTypeOriginHTTPResponseNative: FfiConverterRustBuffer<OriginHttpResponseNative> {
    override fun read(buf: ByteBuffer): OriginHttpResponseNative {
        return OriginHttpResponseNative(
            FfiConverterSequenceTypeHTTPHeaderNative.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: OriginHttpResponseNative) = (
            FfiConverterSequenceTypeHTTPHeaderNative.allocationSize(value.headers)
            + FfiConverterByteArray.allocationSize(value.data)
    )

    /**
     * Fields must be written in the same order that read consumes them, headers then data, or read
     * will misparse the buffer.
     */
    override fun write(value: OriginHttpResponseNative, buf: ByteBuffer) {
        FfiConverterSequenceTypeHTTPHeaderNative.write(value.headers, buf)
        FfiConverterByteArray.write(value.data, buf)
    }
}
