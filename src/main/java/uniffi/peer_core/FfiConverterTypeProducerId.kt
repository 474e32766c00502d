/*
 * Wraps a single RillaSessionId: each method delegates to FfiConverterTypeRillaSessionId, so a
 * ProducerId takes up the same bytes as its session id, with nothing added.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeProducerId: FfiConverterRustBuffer<ProducerId> {
    override fun read(buf: ByteBuffer): ProducerId {
        return ProducerId(
            FfiConverterTypeRillaSessionId.read(buf),
        )
    }

    override fun allocationSize(value: ProducerId) = (
            FfiConverterTypeRillaSessionId.allocationSize(value.`value`)
    )

    override fun write(value: ProducerId, buf: ByteBuffer) {
        FfiConverterTypeRillaSessionId.write(value.`value`, buf)
    }
}
