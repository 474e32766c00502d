package uniffi.peer_core_native

import java.nio.ByteBuffer

public object FfiConverterTypeOriginHTTPResponseErrorNative: FfiConverterRustBuffer<OriginHttpResponseErrorNative> {
    override fun read(buf: ByteBuffer): OriginHttpResponseErrorNative {
        // The leading Int picks the variant: 1 is UnknownException and 2 is ErrorResponse,
        // matching the tags write puts first. Any other tag throws.
        return when(buf.getInt()) {
            1 -> OriginHttpResponseErrorNative.UnknownException(FfiConverterString.read(buf))
            // Fields are read in the order write emits them: detail, then the optional status
            // code.
            2 -> OriginHttpResponseErrorNative.ErrorResponse(FfiConverterString.read(buf), FfiConverterOptionalUShort.read(buf), )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * This must count exactly the bytes write produces: a 4-byte tag plus each field's own size.
     */
    override fun allocationSize(value: OriginHttpResponseErrorNative): ULong {
        return when(value) {
            is OriginHttpResponseErrorNative.UnknownException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is OriginHttpResponseErrorNative.ErrorResponse -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.detail)
                + FfiConverterOptionalUShort.allocationSize(value.statusCode)
            )
        }
    }

    override fun write(value: OriginHttpResponseErrorNative, buf: ByteBuffer) {
        when(value) {
            is OriginHttpResponseErrorNative.UnknownException -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is OriginHttpResponseErrorNative.ErrorResponse -> {
                // Tag 2 and the field order here must stay in step with read.
                buf.putInt(2)
                FfiConverterString.write(value.detail, buf)
                FfiConverterOptionalUShort.write(value.statusCode, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
