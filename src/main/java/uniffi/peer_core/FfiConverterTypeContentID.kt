/*
 * Encodes a ContentId as its one string value through FfiConverterString, so its bytes match a
 * plain string's encoding with no added wrapper.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeContentID : FfiConverterRustBuffer<ContentId> {
    override fun read(buf: ByteBuffer) =
        ContentId(
            FfiConverterString.read(buf),
        )

    override fun allocationSize(value: ContentId) =
        FfiConverterString.allocationSize(value.value)

    override fun write(value: ContentId, buf: ByteBuffer) {
            FfiConverterString.write(value.value, buf)
    }
}
