/*
 * Wraps ConnectionsConfig's only field, its list of expected channels. It passes read, write and
 * sizing straight to the channel-sequence converter, so the config adds no bytes beyond that list.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeConnectionsConfig : FfiConverterRustBuffer<ConnectionsConfig> {
    override fun read(buf: ByteBuffer) =
        ConnectionsConfig(
            FfiConverterSequenceTypeChannel.read(buf),
        )

    override fun allocationSize(value: ConnectionsConfig) =
        FfiConverterSequenceTypeChannel.allocationSize(value.expectedChannels)

    override fun write(value: ConnectionsConfig, buf: ByteBuffer) {
            FfiConverterSequenceTypeChannel.write(value.expectedChannels, buf)
    }
}
