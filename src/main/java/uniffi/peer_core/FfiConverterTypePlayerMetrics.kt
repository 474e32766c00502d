/*
 * Converts PlayerMetrics to and from a ByteBuffer as two plain ULongs followed by three optional
 * fields. Each optional field goes through its Optional converter, which decides how a null is
 * encoded. allocationSize sums the five parts, and write and read walk them in one shared order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePlayerMetrics: FfiConverterRustBuffer<PlayerMetrics> {
    override fun read(buf: ByteBuffer): PlayerMetrics {
        // Arguments are positional, and the first two reads share a type, so any change to this
        // order must be made in write as well; otherwise bufferedTimestamp and startupTime would
        // swap silently.
        return PlayerMetrics(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalTypeBufferMetricSummary.read(buf),
            FfiConverterOptionalTypePlayerState.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    override fun allocationSize(value: PlayerMetrics) = (
            FfiConverterULong.allocationSize(value.`bufferedTimestamp`) +
            FfiConverterULong.allocationSize(value.`startupTime`) +
            FfiConverterOptionalTypeBufferMetricSummary.allocationSize(value.`bufferMetrics`) +
            FfiConverterOptionalTypePlayerState.allocationSize(value.`playerState`) +
            FfiConverterOptionalULong.allocationSize(value.`totalViewingTimeMs`)
    )

    override fun write(value: PlayerMetrics, buf: ByteBuffer) {
        FfiConverterULong.write(value.`bufferedTimestamp`, buf)
        FfiConverterULong.write(value.`startupTime`, buf)
        FfiConverterOptionalTypeBufferMetricSummary.write(value.`bufferMetrics`, buf)
        FfiConverterOptionalTypePlayerState.write(value.`playerState`, buf)
        FfiConverterOptionalULong.write(value.`totalViewingTimeMs`, buf)
    }
}
