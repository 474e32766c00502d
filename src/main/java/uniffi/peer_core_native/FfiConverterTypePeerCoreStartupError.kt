package uniffi.peer_core_native

import java.nio.ByteBuffer

public object FfiConverterTypePeerCoreStartupError: FfiConverterRustBuffer<PeerCoreStartupException> {
    override fun read(buf: ByteBuffer): PeerCoreStartupException {
        // Only tag 1 is known, so any other value throws rather than guessing a variant.
        return when(buf.getInt()) {
            1 -> PeerCoreStartupException.StartupException(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: PeerCoreStartupException): ULong {
        return when(value) {
            is PeerCoreStartupException.StartupException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: PeerCoreStartupException, buf: ByteBuffer) {
        when(value) {
            is PeerCoreStartupException.StartupException -> {
                // Tag 1 must match read. A new variant needs its own tag in read, write and
                // allocationSize together.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
