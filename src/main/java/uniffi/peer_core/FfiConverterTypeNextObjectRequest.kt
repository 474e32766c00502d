/*
 * Encodes a NextObjectRequest purely as its one string value; all three methods pass through to
 * the string converter, so the wire form is identical to a bare string.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNextObjectRequest: FfiConverterRustBuffer<NextObjectRequest> {
    override fun read(buf: ByteBuffer): NextObjectRequest {
        return NextObjectRequest(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: NextObjectRequest) = (
            FfiConverterString.allocationSize(value.`value`)
    )

    override fun write(value: NextObjectRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.`value`, buf)
    }
}
