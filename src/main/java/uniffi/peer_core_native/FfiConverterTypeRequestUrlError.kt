package uniffi.peer_core_native

import java.nio.ByteBuffer

public object FfiConverterTypeRequestUrlError: FfiConverterRustBuffer<RequestUrlException> {
    override fun read(buf: ByteBuffer): RequestUrlException {
        // Tag 1 is the only variant. Any other tag throws, so read, write and allocationSize must
        // gain new tags together.
        return when(buf.getInt()) {
            1 -> RequestUrlException.Unknown(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: RequestUrlException): ULong {
        return when(value) {
            is RequestUrlException.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: RequestUrlException, buf: ByteBuffer) {
        when(value) {
            is RequestUrlException.Unknown -> {
                // The tag comes before the message string, which is the layout read expects.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
