/*
 * Encodes a Startup as its single boolean, leaving read, write and size to the boolean converter,
 * so its bytes match a bare boolean's.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeStartup: FfiConverterRustBuffer<Startup> {
    override fun read(buf: ByteBuffer): Startup {
        return Startup(
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: Startup) = (
        FfiConverterBoolean.allocationSize(value.value)
    )

    override fun write(value: Startup, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.value, buf)
    }
}
