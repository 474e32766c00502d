package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * Error variants share the tag layout, and each carries a single string message held in v1.
 */
public object FfiConverterTypeOrchestratorChannelError: FfiConverterRustBuffer<OrchestratorChannelError> {
    override fun read(buf: ByteBuffer): OrchestratorChannelError {
        // Tag values 1 to 3 must match the variant order of the Rust error enum. Any other value
        // throws.
        return when(buf.getInt()) {
            1 -> OrchestratorChannelError.ConnectionError(
                FfiConverterString.read(buf),
                )
            2 -> OrchestratorChannelError.SendError(
                FfiConverterString.read(buf),
                )
            3 -> OrchestratorChannelError.UnknownError(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * All three variants have the same shape: 4 bytes for the tag plus the encoded string size.
     */
    override fun allocationSize(value: OrchestratorChannelError): ULong {
        return when(value) {
            is OrchestratorChannelError.ConnectionError -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is OrchestratorChannelError.SendError -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is OrchestratorChannelError.UnknownError -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    /**
     * Writes the tag first and then the message, in the order read consumes them.
     */
    override fun write(value: OrchestratorChannelError, buf: ByteBuffer) {
        when(value) {
            is OrchestratorChannelError.ConnectionError -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is OrchestratorChannelError.SendError -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is OrchestratorChannelError.UnknownError -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }
}
