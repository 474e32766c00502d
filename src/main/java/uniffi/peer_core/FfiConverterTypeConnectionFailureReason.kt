/*
 * Serializes a ConnectionFailureReason as a 4-byte int tag. Tags 1 to 3 are the variants without
 * data, and tag 4 is Unknown, whose message string follows the tag. read, write and allocationSize
 * must agree on these tags and this layout.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeConnectionFailureReason: FfiConverterRustBuffer<ConnectionFailureReason> {
    override fun read(buf: ByteBuffer): ConnectionFailureReason {
        // Any tag outside 1 to 4 throws. Only tag 4 reads further bytes, the message string.
        return when(buf.getInt()) {
            1 -> ConnectionFailureReason.ManifestNotFound
            2 -> ConnectionFailureReason.RenditionNotSupported
            3 -> ConnectionFailureReason.ConnectionAlreadyExists
        4 -> ConnectionFailureReason.Unknown(
                FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant needs 4 bytes for its tag, and Unknown adds its message's encoded size.
     */
    override fun allocationSize(value: ConnectionFailureReason) = when(value) {
        is ConnectionFailureReason.ManifestNotFound -> 4UL
        is ConnectionFailureReason.RenditionNotSupported -> 4UL
        is ConnectionFailureReason.ConnectionAlreadyExists -> 4UL
        is ConnectionFailureReason.Unknown -> (
            4UL
            + FfiConverterString.allocationSize(value.message)
        )
    }

    override fun write(value: ConnectionFailureReason, buf: ByteBuffer) {
        when(value) {
            is ConnectionFailureReason.ManifestNotFound -> {
                buf.putInt(1)
                Unit
            }
            is ConnectionFailureReason.RenditionNotSupported -> {
                buf.putInt(2)
                Unit
            }
            is ConnectionFailureReason.ConnectionAlreadyExists -> {
                buf.putInt(3)
                Unit
            }
            is ConnectionFailureReason.Unknown -> {
                // The tag goes before the message, so read can pick the variant before it reads
                // the string.
                buf.putInt(4)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }
    }
}
