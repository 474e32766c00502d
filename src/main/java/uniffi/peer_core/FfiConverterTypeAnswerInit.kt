/*
 * Serialises an AnswerInit as its sdp string alone, with no tag and no other fields.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeAnswerInit: FfiConverterRustBuffer<AnswerInit> {
    override fun read(buf: ByteBuffer): AnswerInit {
        // read must consume the same fields write puts out, in the same order.
        return AnswerInit(
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AnswerInit) = (
            FfiConverterString.allocationSize(value.`sdp`)
    )

    override fun write(value: AnswerInit, buf: ByteBuffer) {
            FfiConverterString.write(value.`sdp`, buf)
    }
}
