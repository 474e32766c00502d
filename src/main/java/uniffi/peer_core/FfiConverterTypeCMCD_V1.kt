/*
 * Serializes a CmcdV1 record of eighteen optional fields for the FFI boundary, each through its
 * own optional converter. Read, allocationSize and write list the fields in one shared order, with
 * br first and v last, and the record's constructor must take its parameters in that order too.
 * Any subset of the fields may be absent, and the encoded length depends on which ones are set.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeCMCD_V1 : FfiConverterRustBuffer<CmcdV1> {
    override fun read(buf: ByteBuffer): CmcdV1 {
        // The eighteen reads feed the constructor positionally. Inserting a field in the middle
        // shifts every later argument, so the same insertion must be made at the same position in
        // allocationSize and write.
        return CmcdV1(
            FfiConverterOptionalTypeEncodedBitrateKbps.read(buf),
            FfiConverterOptionalTypeBufferLengthMs.read(buf),
            FfiConverterOptionalTypeBufferStarvation.read(buf),
            FfiConverterOptionalTypeContentID.read(buf),
            FfiConverterOptionalTypeObjectDurationMs.read(buf),
            FfiConverterOptionalTypeDeadlineMs.read(buf),
            FfiConverterOptionalTypeMeasuredThroughputKbps.read(buf),
            FfiConverterOptionalTypeNextObjectRequest.read(buf),
            FfiConverterOptionalTypeNextRangeRequest.read(buf),
            FfiConverterOptionalTypeObjectType.read(buf),
            FfiConverterOptionalTypePlaybackRateCoefficient.read(buf),
            FfiConverterOptionalTypeRequestedThroughputKbps.read(buf),
            FfiConverterOptionalTypeStreamingFormat.read(buf),
            FfiConverterOptionalTypeSessionID_.read(buf),
            FfiConverterOptionalTypeStreamType.read(buf),
            FfiConverterOptionalTypeStartup.read(buf),
            FfiConverterOptionalTypeTopBitrateKbps.read(buf),
            FfiConverterOptionalTypeCMCDVersion.read(buf),
        )
    }

    /**
     * The total is the sum of what each optional converter reports for its field, whether set or
     * null. A record with only v set still counts a size for each of the seventeen absent fields.
     * The buffer allocated from this total must match the bytes write emits.
     */
    override fun allocationSize(value: CmcdV1) = (
            FfiConverterOptionalTypeEncodedBitrateKbps.allocationSize(value.br) +
            FfiConverterOptionalTypeBufferLengthMs.allocationSize(value.bl) +
            FfiConverterOptionalTypeBufferStarvation.allocationSize(value.bs) +
            FfiConverterOptionalTypeContentID.allocationSize(value.cid) +
            FfiConverterOptionalTypeObjectDurationMs.allocationSize(value.d) +
            FfiConverterOptionalTypeDeadlineMs.allocationSize(value.dl) +
            FfiConverterOptionalTypeMeasuredThroughputKbps.allocationSize(value.mtp) +
            FfiConverterOptionalTypeNextObjectRequest.allocationSize(value.nor) +
            FfiConverterOptionalTypeNextRangeRequest.allocationSize(value.nrr) +
            FfiConverterOptionalTypeObjectType.allocationSize(value.ot) +
            FfiConverterOptionalTypePlaybackRateCoefficient.allocationSize(value.pr) +
            FfiConverterOptionalTypeRequestedThroughputKbps.allocationSize(value.rtp) +
            FfiConverterOptionalTypeStreamingFormat.allocationSize(value.sf) +
            FfiConverterOptionalTypeSessionID_.allocationSize(value.sid) +
            FfiConverterOptionalTypeStreamType.allocationSize(value.st) +
            FfiConverterOptionalTypeStartup.allocationSize(value.su) +
            FfiConverterOptionalTypeTopBitrateKbps.allocationSize(value.tb) +
            FfiConverterOptionalTypeCMCDVersion.allocationSize(value.v)
    )

    /**
     * Each write advances the buffer position, so the order here is the wire order. Every field is
     * written even when null, with the optional converter handling the null case; skipping one
     * would throw read out of step for all later fields.
     */
    override fun write(value: CmcdV1, buf: ByteBuffer) {
            FfiConverterOptionalTypeEncodedBitrateKbps.write(value.br, buf)
            FfiConverterOptionalTypeBufferLengthMs.write(value.bl, buf)
            FfiConverterOptionalTypeBufferStarvation.write(value.bs, buf)
            FfiConverterOptionalTypeContentID.write(value.cid, buf)
            FfiConverterOptionalTypeObjectDurationMs.write(value.d, buf)
            FfiConverterOptionalTypeDeadlineMs.write(value.dl, buf)
            FfiConverterOptionalTypeMeasuredThroughputKbps.write(value.mtp, buf)
            FfiConverterOptionalTypeNextObjectRequest.write(value.nor, buf)
            FfiConverterOptionalTypeNextRangeRequest.write(value.nrr, buf)
            FfiConverterOptionalTypeObjectType.write(value.ot, buf)
            FfiConverterOptionalTypePlaybackRateCoefficient.write(value.pr, buf)
            FfiConverterOptionalTypeRequestedThroughputKbps.write(value.rtp, buf)
            FfiConverterOptionalTypeStreamingFormat.write(value.sf, buf)
            FfiConverterOptionalTypeSessionID_.write(value.sid, buf)
            FfiConverterOptionalTypeStreamType.write(value.st, buf)
            FfiConverterOptionalTypeStartup.write(value.su, buf)
            FfiConverterOptionalTypeTopBitrateKbps.write(value.tb, buf)
            FfiConverterOptionalTypeCMCDVersion.write(value.v, buf)
    }
}
