/*
 * Converts OfferInit, which holds a single sdp string, to and from a byte buffer through the
 * string converter, so it is encoded exactly like that string.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeOfferInit: FfiConverterRustBuffer<OfferInit> {
    override fun read(buf: ByteBuffer): OfferInit {
        return OfferInit(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: OfferInit) = (
            FfiConverterString.allocationSize(value.sdp)
            )


    override fun write(value: OfferInit, buf: ByteBuffer) {
        FfiConverterString.write(value.sdp, buf)
    }
}
