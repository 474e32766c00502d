/*
 * Converts RequestNextSegmentResponse as the segment-with-headers value followed by the
 * deliveredFromOrigin Boolean.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeRequestNextSegmentResponse: FfiConverterRustBuffer<RequestNextSegmentResponse> {
    override fun read(buf: ByteBuffer): RequestNextSegmentResponse {
        // Reads in write's order, segment first and then the flag; swapping them would misread
        // both.
        return RequestNextSegmentResponse(
            FfiConverterTypePlayableSegmentWithHeaders.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Size is the segment's size plus the Boolean's, matching the bytes write emits.
     */
    override fun allocationSize(value: RequestNextSegmentResponse) = (
            FfiConverterTypePlayableSegmentWithHeaders.allocationSize(value.response) +
            FfiConverterBoolean.allocationSize(value.deliveredFromOrigin)
    )

    override fun write(value: RequestNextSegmentResponse, buf: ByteBuffer) {
        FfiConverterTypePlayableSegmentWithHeaders.write(value.response, buf)
        FfiConverterBoolean.write(value.deliveredFromOrigin, buf)
    }
}
