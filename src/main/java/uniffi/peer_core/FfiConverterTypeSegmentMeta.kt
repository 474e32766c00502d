/*
 * Serializes a SegmentMeta record to and from a byte buffer by passing each of its six fields, in
 * a fixed order, to that field's own converter. The read, write and allocationSize methods must
 * list the fields in the same sequence. The bytes carry no field names or markers, so a reader
 * finds where each field starts only by consuming the one before it.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeSegmentMeta: FfiConverterRustBuffer<SegmentMeta> {
    override fun read(buf: ByteBuffer): SegmentMeta {
        // Constructor arguments are positional, so the two UInt reads fill totalChunks and then
        // byteLength, in the order write puts them.
        return SegmentMeta(
            FfiConverterTypeSegmentId.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeHTTPHeader.read(buf),
            FfiConverterTypeSegmentUri.read(buf),
            FfiConverterTypeSequenceKey.read(buf),
        )
    }

    /**
     * The sum must equal the bytes write emits, or a buffer sized from it can overflow.
     */
    override fun allocationSize(value: SegmentMeta) = (
        FfiConverterTypeSegmentId.allocationSize(value.segmentId) +
        FfiConverterUInt.allocationSize(value.totalChunks) +
        FfiConverterUInt.allocationSize(value.byteLength) +
        FfiConverterSequenceTypeHTTPHeader.allocationSize(value.headers) +
        FfiConverterTypeSegmentUri.allocationSize(value.uri) +
        FfiConverterTypeSequenceKey.allocationSize(value.sequenceKey)
    )

    override fun write(value: SegmentMeta, buf: ByteBuffer) {
        FfiConverterTypeSegmentId.write(value.segmentId, buf)
        FfiConverterUInt.write(value.totalChunks, buf)
        FfiConverterUInt.write(value.byteLength, buf)
        FfiConverterSequenceTypeHTTPHeader.write(value.headers, buf)
        FfiConverterTypeSegmentUri.write(value.uri, buf)
        FfiConverterTypeSequenceKey.write(value.sequenceKey, buf)
    }
}
