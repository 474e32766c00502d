/*
 * Converts RtcDataChannelInit to and from a ByteBuffer as six optional fields in a fixed order:
 * three UShorts, two Booleans and a String. Each field goes through its Optional converter, so
 * absent settings still take up whatever that converter writes for null. allocationSize sums the
 * six sizes before write fills the buffer.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRTCDataChannelInit: FfiConverterRustBuffer<RtcDataChannelInit> {
    override fun read(buf: ByteBuffer): RtcDataChannelInit {
        // The three UShort reads map to id, maxPacketLifeTime and maxRetransmits in that order.
        // Because they share a type, a misordered read would compile and put the values in the
        // wrong fields.
        return RtcDataChannelInit(
            FfiConverterOptionalUShort.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: RtcDataChannelInit) = (
            FfiConverterOptionalUShort.allocationSize(value.`id`) +
            FfiConverterOptionalUShort.allocationSize(value.`maxPacketLifeTime`) +
            FfiConverterOptionalUShort.allocationSize(value.`maxRetransmits`) +
            FfiConverterOptionalBoolean.allocationSize(value.`negotiated`) +
            FfiConverterOptionalBoolean.allocationSize(value.`ordered`) +
            FfiConverterOptionalString.allocationSize(value.`protocol`)
    )

    override fun write(value: RtcDataChannelInit, buf: ByteBuffer) {
        FfiConverterOptionalUShort.write(value.`id`, buf)
        FfiConverterOptionalUShort.write(value.`maxPacketLifeTime`, buf)
        FfiConverterOptionalUShort.write(value.`maxRetransmits`, buf)
        FfiConverterOptionalBoolean.write(value.`negotiated`, buf)
        FfiConverterOptionalBoolean.write(value.`ordered`, buf)
        FfiConverterOptionalString.write(value.`protocol`, buf)
    }
}
