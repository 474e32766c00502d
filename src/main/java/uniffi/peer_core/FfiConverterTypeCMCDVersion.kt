/*
 * Encodes CmcdVersion, which wraps one unsigned int, by passing its single value to the UInt
 * converter for reading, sizing and writing.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

object FfiConverterTypeCMCDVersion : FfiConverterRustBuffer<CmcdVersion> {
    override fun read(buf: ByteBuffer): CmcdVersion {
        return CmcdVersion(
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: CmcdVersion) = (
            FfiConverterUInt.allocationSize(value.value)
    )

    override fun write(value: CmcdVersion, buf: ByteBuffer) {
            FfiConverterUInt.write(value.value, buf)
    }
}
