/*
 * Converts a PeeringConfig to and from a byte buffer: capacity first, then the optional network
 * region, read back in that same order.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePeeringConfig: FfiConverterRustBuffer<PeeringConfig> {
  override fun read(buf: ByteBuffer): PeeringConfig {
    return PeeringConfig(
      FfiConverterUByte.read(buf),
      FfiConverterOptionalTypeNetworkRegionId.read(buf),
    )
  }

  override fun allocationSize(value: PeeringConfig) = (
      FfiConverterUByte.allocationSize(value.`capacity`)
      + FfiConverterOptionalTypeNetworkRegionId.allocationSize(value.`networkRegionId`)
  )

  override fun write(value: PeeringConfig, buf: ByteBuffer) {
    // Capacity must be written first because read takes fields by position, with no tags to tell
    // them apart.
    FfiConverterUByte.write(value.`capacity`, buf)
    FfiConverterOptionalTypeNetworkRegionId.write(value.`networkRegionId`, buf)
  }
}
