/*
 * Encodes a SequenceKey as its single unsigned int, so read, write and allocationSize are just the
 * UInt converter's, sized as that converter reports.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSequenceKey: FfiConverterRustBuffer<SequenceKey> {
    override fun read(buf: ByteBuffer): SequenceKey {
        return SequenceKey(
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: SequenceKey) = (
        FfiConverterUInt.allocationSize(value.value)
    )

    override fun write(value: SequenceKey, buf: ByteBuffer) {
        FfiConverterUInt.write(value.value, buf)
    }
}
