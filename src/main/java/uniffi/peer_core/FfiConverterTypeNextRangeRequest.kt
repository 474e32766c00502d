/*
 * Encodes a NextRangeRequest as its lone string value, with read, allocationSize and write
 * forwarding to the string converter and adding no bytes of their own.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNextRangeRequest: FfiConverterRustBuffer<NextRangeRequest> {
    override fun read(buf: ByteBuffer): NextRangeRequest {
        return NextRangeRequest(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: NextRangeRequest) = (
            FfiConverterString.allocationSize(value.`value`)
    )

    override fun write(value: NextRangeRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.`value`, buf)
    }
}
