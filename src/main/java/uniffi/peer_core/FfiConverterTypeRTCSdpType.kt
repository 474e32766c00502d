/*
 * Encodes RtcSdpType as a 4-byte Int holding its one-based ordinal.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRTCSdpType: FfiConverterRustBuffer<RtcSdpType> {
    override fun read(buf: ByteBuffer) = try {
        // An Int of 0, or one above the constant count, indexes outside values() and is rethrown
        // below.
        RtcSdpType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RtcSdpType) = 4UL

    override fun write(value: RtcSdpType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
