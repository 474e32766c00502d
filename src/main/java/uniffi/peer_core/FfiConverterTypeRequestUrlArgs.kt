/*
 * Encodes request arguments as a URL string, a header sequence and an optional unsigned timeout,
 * and decodes them in that same order. allocationSize sums the fields' own sizes so a buffer can
 * be sized before write fills it.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestUrlArgs: FfiConverterRustBuffer<RequestUrlArgs> {
    override fun read(buf: ByteBuffer): RequestUrlArgs {
        return RequestUrlArgs(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeHTTPHeader.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    /**
     * The total is only the sum of the three field sizes, so a field added to RequestUrlArgs needs
     * its size added here as well as in read and write.
     */
    override fun allocationSize(value: RequestUrlArgs) = (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterSequenceTypeHTTPHeader.allocationSize(value.headers) +
            FfiConverterOptionalUInt.allocationSize(value.timeoutMs)
    )

    override fun write(value: RequestUrlArgs, buf: ByteBuffer) {
            FfiConverterString.write(value.url, buf)
            FfiConverterSequenceTypeHTTPHeader.write(value.headers, buf)
            FfiConverterOptionalUInt.write(value.timeoutMs, buf)
    }
}
