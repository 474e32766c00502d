/*
 * Converts a RequestPlaylistResponse to and from a byte buffer as two fields in a fixed order: the
 * origin HTTP response, then the delivered-from-origin flag. Each field is handed to its own
 * converter.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestPlaylistResponse: FfiConverterRustBuffer<RequestPlaylistResponse> {
    override fun read(buf: ByteBuffer): RequestPlaylistResponse {
        return RequestPlaylistResponse(
            FfiConverterTypeOriginHTTPResponse.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: RequestPlaylistResponse) = (
            FfiConverterTypeOriginHTTPResponse.allocationSize(value.response) +
            FfiConverterBoolean.allocationSize(value.deliveredFromOrigin)
    )

    /**
     * The writes must stay in the same order as the reads, or read would take the flag's bytes as
     * part of the response.
     */
    override fun write(value: RequestPlaylistResponse, buf: ByteBuffer) {
            FfiConverterTypeOriginHTTPResponse.write(value.response, buf)
            FfiConverterBoolean.write(value.deliveredFromOrigin, buf)
    }
}
