package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * The wire form is a 4-byte variant tag (1 = timeout, 2 = failed) followed by that variant's
 * fields. read, write and allocationSize must agree on both the tags and the field order.
 */
public object FfiConverterTypeNextSegmentRequestFailureReason: FfiConverterRustBuffer<NextSegmentRequestFailureReason> {
    override fun read(buf: ByteBuffer): NextSegmentRequestFailureReason {
        return when(buf.getInt()) {
            1 -> NextSegmentRequestFailureReason.OriginRequestTimeout
            // The status code is read before the message, in the same order that write emits them.
            2 -> NextSegmentRequestFailureReason.OriginRequestFailed(
                FfiConverterUShort.read(buf),
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This must equal the bytes write emits: a timeout takes 4 bytes, and a failure takes 4 plus
     * the sizes of its code and message.
     */
    override fun allocationSize(value: NextSegmentRequestFailureReason) = when(value) {
        is NextSegmentRequestFailureReason.OriginRequestTimeout -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                )
        }
        is NextSegmentRequestFailureReason.OriginRequestFailed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterUShort.allocationSize(value.statusCode)
                + FfiConverterString.allocationSize(value.message)
                )
        }
    }

    override fun write(value: NextSegmentRequestFailureReason, buf: ByteBuffer) {
        when(value) {
            is NextSegmentRequestFailureReason.OriginRequestTimeout -> {
                buf.putInt(1)
                Unit
            }
            is NextSegmentRequestFailureReason.OriginRequestFailed -> {
                buf.putInt(2)
                FfiConverterUShort.write(value.statusCode, buf)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
