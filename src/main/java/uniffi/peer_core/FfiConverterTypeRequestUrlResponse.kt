/*
 * Uses the same two-field layout as the playlist response: an origin HTTP response followed by a
 * boolean, read and written in that order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestUrlResponse: FfiConverterRustBuffer<RequestUrlResponse> {
    override fun read(buf: ByteBuffer): RequestUrlResponse {
        return RequestUrlResponse(
            FfiConverterTypeOriginHTTPResponse.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: RequestUrlResponse) = (
            FfiConverterTypeOriginHTTPResponse.allocationSize(value.response) +
            FfiConverterBoolean.allocationSize(value.deliveredFromOrigin)
    )

    /**
     * read expects the response bytes first, so swapping these two writes would break decoding.
     */
    override fun write(value: RequestUrlResponse, buf: ByteBuffer) {
            FfiConverterTypeOriginHTTPResponse.write(value.response, buf)
            FfiConverterBoolean.write(value.deliveredFromOrigin, buf)
    }
}
