/*
 * Converts OriginHttpResponse to and from a byte buffer as the body bytes followed by the header
 * sequence, with no tag because the type has one shape. read, write and allocationSize must all
 * keep the body-then-headers order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeOriginHTTPResponse: FfiConverterRustBuffer<OriginHttpResponse> {
    override fun read(buf: ByteBuffer): OriginHttpResponse {
        return OriginHttpResponse(
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceTypeHTTPHeader.read(buf),
        )
    }

    override fun allocationSize(value: OriginHttpResponse): ULong {
        return (
            FfiConverterByteArray.allocationSize(value.`body`)
            + FfiConverterSequenceTypeHTTPHeader.allocationSize(value.`headers`)
        )
    }

    override fun write(value: OriginHttpResponse, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`body`, buf)
        FfiConverterSequenceTypeHTTPHeader.write(value.`headers`, buf)
    }
}
