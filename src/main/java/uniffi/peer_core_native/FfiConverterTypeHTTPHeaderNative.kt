/*
 * Encodes one HttpHeaderNative inside a buffer as two length-prefixed strings, and read must
 * follow the order write uses.
 */
package uniffi.peer_core_native

import java.nio.ByteBuffer

/**
 * Two strings, name then value.
 */
public object FfiConverterTypeHTTPHeaderNative: FfiConverterRustBuffer<HttpHeaderNative> {
    override fun read(buf: ByteBuffer): HttpHeaderNative {
        return HttpHeaderNative(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Each string reserves 4 bytes plus 3 per UTF-16 unit, so name "a" and value "bc" give 7 + 10
     * = 17.
     */
    override fun allocationSize(value: HttpHeaderNative) = (
            FfiConverterString.allocationSize(value.name)
            + FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: HttpHeaderNative, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.value, buf)
    }
}
