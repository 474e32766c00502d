/*
 * Encodes an optional RtcDataChannelInit, through FfiConverterTypeRTCDataChannelInit, behind a
 * one-byte tag that is 0 for null and 1 otherwise.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRTCDataChannelInit: FfiConverterRustBuffer<RtcDataChannelInit?> {
    override fun read(buf: ByteBuffer): RtcDataChannelInit? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRTCDataChannelInit.read(buf)
    }

    /**
     * The result must equal the bytes write produces: 1 for null, or 1 plus the inner size
     * otherwise.
     */
    override fun allocationSize(value: RtcDataChannelInit?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRTCDataChannelInit.allocationSize(value)
        }
    }

    override fun write(value: RtcDataChannelInit?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRTCDataChannelInit.write(value, buf)
        }
    }
}
