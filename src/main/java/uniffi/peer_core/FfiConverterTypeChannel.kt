/*
 * Serializes a Channel as its label string followed by its optional data channel init, each
 * handled by its own converter. read, write and allocationSize must keep this same field order,
 * because the buffer holds no field markers.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeChannel : FfiConverterRustBuffer<Channel> {
    override fun read(buf: ByteBuffer) =
        Channel(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeRTCDataChannelInit.read(buf),
        )

    override fun allocationSize(value: Channel) = (
            FfiConverterString.allocationSize(value.label)
                + FfiConverterOptionalTypeRTCDataChannelInit.allocationSize(value.init)
    )

    override fun write(value: Channel, buf: ByteBuffer) {
            FfiConverterString.write(value.label, buf)
            FfiConverterOptionalTypeRTCDataChannelInit.write(value.init, buf)
    }
}
