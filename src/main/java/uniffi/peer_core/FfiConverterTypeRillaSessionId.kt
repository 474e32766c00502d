/*
 * Encodes a session id as its single string value and decodes it back, adding no bytes beyond the
 * string's own encoding.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRillaSessionId: FfiConverterRustBuffer<RillaSessionId> {
    override fun read(buf: ByteBuffer): RillaSessionId {
        return RillaSessionId(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: RillaSessionId) = (
            FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: RillaSessionId, buf: ByteBuffer) {
            FfiConverterString.write(value.value, buf)
    }
}
