/*
 * Converts RtcIceCandidateInit to and from a ByteBuffer as four optional fields in a fixed order:
 * candidate, sdpMlineIndex, sdpMid, usernameFragment. read, allocationSize and write each handle
 * the fields in that same order, so reordering one without the others would misalign every later
 * field.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRTCIceCandidateInit: FfiConverterRustBuffer<RtcIceCandidateInit> {
    override fun read(buf: ByteBuffer): RtcIceCandidateInit {
        // Arguments are positional, so each read must line up with the constructor's parameter
        // order.
        return RtcIceCandidateInit(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUShort.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: RtcIceCandidateInit) = (
            FfiConverterOptionalString.allocationSize(value.candidate) +
            FfiConverterOptionalUShort.allocationSize(value.sdpMlineIndex) +
            FfiConverterOptionalString.allocationSize(value.sdpMid) +
            FfiConverterOptionalString.allocationSize(value.usernameFragment)
    )

    override fun write(value: RtcIceCandidateInit, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.candidate, buf)
        FfiConverterOptionalUShort.write(value.sdpMlineIndex, buf)
        FfiConverterOptionalString.write(value.sdpMid, buf)
        FfiConverterOptionalString.write(value.usernameFragment, buf)
    }
}
