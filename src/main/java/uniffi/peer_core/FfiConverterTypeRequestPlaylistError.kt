package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestPlaylistError : FfiConverterRustBuffer<RequestPlaylistError>{
    override fun read(buf: ByteBuffer): RequestPlaylistError {
        // Tags are explicit 1 to 3 and must match write below. Any other tag throws after only the
        // 4-byte tag has been consumed.
        return when(buf.getInt()) {
            // Timeout has no payload, so only the tag is read for it.
            1 -> RequestPlaylistError.Timeout
            2 -> RequestPlaylistError.FetchError(
                FfiConverterTypeOriginHTTPResponseError.read(buf),
                )
            3 -> RequestPlaylistError.ParseError(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, Timeout is exactly 4 bytes, while ParseError is 4 plus the string's own encoded
     * size.
     */
    override fun allocationSize(value: RequestPlaylistError) = when(value) {
        is RequestPlaylistError.Timeout -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is RequestPlaylistError.FetchError -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterTypeOriginHTTPResponseError.allocationSize(value.v1)
        )
        is RequestPlaylistError.ParseError -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
    }

    override fun write(value: RequestPlaylistError, buf: ByteBuffer) {
        // Each tag written here must equal the number read maps back to the same variant.
        when(value) {
            is RequestPlaylistError.Timeout -> {
                buf.putInt(1)
                Unit
            }
            is RequestPlaylistError.FetchError -> {
                buf.putInt(2)
                FfiConverterTypeOriginHTTPResponseError.write(value.v1, buf)
                Unit
            }
            is RequestPlaylistError.ParseError -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
