/*
 * Converts HttpHeader to and from a byte buffer as a key String followed by a value String, with
 * no tag. Both fields are Strings, so changing the order in only one method would swap key and
 * value without any error.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeHTTPHeader: FfiConverterRustBuffer<HttpHeader> {
    override fun read(buf: ByteBuffer): HttpHeader {
        // The first String read becomes the key and the second becomes the value, matching the
        // order in write.
        return HttpHeader(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: HttpHeader): ULong = (
            FfiConverterString.allocationSize(value.`key`)
                    + FfiConverterString.allocationSize(value.`value`)
            )

    override fun write(value: HttpHeader, buf: ByteBuffer) {
        FfiConverterString.write(value.`key`, buf)
        FfiConverterString.write(value.`value`, buf)
    }
}
