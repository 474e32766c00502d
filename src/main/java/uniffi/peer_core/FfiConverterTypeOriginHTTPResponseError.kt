/*
 * Converts an OriginHttpResponseError to and from a ByteBuffer, as a string message followed by an
 * optional unsigned short status code. Read, write and allocationSize must all use this same field
 * order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeOriginHTTPResponseError: FfiConverterRustBuffer<OriginHttpResponseError> {
    override fun read(buf: ByteBuffer): OriginHttpResponseError {
        return OriginHttpResponseError(
            FfiConverterString.read(buf),
            FfiConverterOptionalUShort.read(buf),
        )
    }

    override fun allocationSize(value: OriginHttpResponseError): ULong = (
            FfiConverterString.allocationSize(value.message) +
            FfiConverterOptionalUShort.allocationSize(value.statusCode)
    )

    /**
     * Writes the fields in the order read expects, so changing one order means changing the other.
     */
    override fun write(value: OriginHttpResponseError, buf: ByteBuffer) {
            FfiConverterString.write(value.message, buf)
            FfiConverterOptionalUShort.write(value.statusCode, buf)
    }
}
