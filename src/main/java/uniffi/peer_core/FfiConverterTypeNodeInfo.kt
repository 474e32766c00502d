/*
 * Converts NodeInfo to and from a byte buffer as two string sequences, parent nodes first and then
 * child nodes; read and write depend on that shared order, and the size is the sum of both
 * sequences.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeNodeInfo: FfiConverterRustBuffer<NodeInfo> {
    override fun read(buf: ByteBuffer): NodeInfo {
        return NodeInfo(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: NodeInfo) = (
            FfiConverterSequenceString.allocationSize(value.parentNodes)
            + FfiConverterSequenceString.allocationSize(value.childNodes)
            )


    override fun write(value: NodeInfo, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.parentNodes, buf)
        FfiConverterSequenceString.write(value.childNodes, buf)
    }
}
