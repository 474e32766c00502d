/*
 * Converts RequestNextSegmentArgs to and from a ByteBuffer as three fields in order: url, headers,
 * then optional timeoutMs. allocationSize sums the three field sizes so the buffer that write
 * fills fits exactly, and read must take the fields in the same order write emits them.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestNextSegmentArgs: FfiConverterRustBuffer<RequestNextSegmentArgs> {
    override fun read(buf: ByteBuffer): RequestNextSegmentArgs {
        return RequestNextSegmentArgs(
            FfiConverterTypeSegmentUri.read(buf),
            FfiConverterSequenceTypeHTTPHeader.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    override fun allocationSize(value: RequestNextSegmentArgs) = (
            FfiConverterTypeSegmentUri.allocationSize(value.url) +
            FfiConverterSequenceTypeHTTPHeader.allocationSize(value.headers) +
            FfiConverterOptionalUInt.allocationSize(value.timeoutMs)
    )

    override fun write(value: RequestNextSegmentArgs, buf: ByteBuffer) {
        FfiConverterTypeSegmentUri.write(value.url, buf)
        FfiConverterSequenceTypeHTTPHeader.write(value.headers, buf)
        FfiConverterOptionalUInt.write(value.timeoutMs, buf)
    }
}
