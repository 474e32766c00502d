/*
 * Encodes a SessionId as its one string value; every operation passes straight to the string
 * converter, so its bytes match a plain string's.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSessionID_: FfiConverterRustBuffer<SessionId> {
    override fun read(buf: ByteBuffer): SessionId {
        return SessionId(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SessionId) = (
        FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: SessionId, buf: ByteBuffer) {
        FfiConverterString.write(value.value, buf)
    }
}
