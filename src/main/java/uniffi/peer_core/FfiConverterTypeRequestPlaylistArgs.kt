/*
 * Converts RequestPlaylistArgs as a plain String url, then the header list, then an optional
 * timeoutMs.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestPlaylistArgs: FfiConverterRustBuffer<RequestPlaylistArgs> {
    override fun read(buf: ByteBuffer): RequestPlaylistArgs {
        return RequestPlaylistArgs(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeHTTPHeader.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    /**
     * Sums the three field sizes so the buffer matches exactly what write produces.
     */
    override fun allocationSize(value: RequestPlaylistArgs) = (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterSequenceTypeHTTPHeader.allocationSize(value.headers) +
            FfiConverterOptionalUInt.allocationSize(value.timeoutMs)
    )

    /**
     * Order here must mirror read: url, headers, timeoutMs; any change must be made in read and
     * allocationSize too.
     */
    override fun write(value: RequestPlaylistArgs, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterSequenceTypeHTTPHeader.write(value.headers, buf)
        FfiConverterOptionalUInt.write(value.timeoutMs, buf)
    }
}
