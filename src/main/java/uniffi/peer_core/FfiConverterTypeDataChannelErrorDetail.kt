/*
 * Converts DataChannelErrorDetail values to and from a ByteBuffer. Each value is written as a
 * 4-byte Int tag from 1 to 5, followed by that variant's fields in declaration order, with the
 * field encoding handed to the Int and optional-UInt converters. read, allocationSize and write
 * must use the same tag numbers and field order, because read consumes bytes exactly as write lays
 * them out.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeDataChannelErrorDetail : FfiConverterRustBuffer<DataChannelErrorDetail> {
    override fun read(buf: ByteBuffer): DataChannelErrorDetail {
        // A tag outside 1..5 throws RuntimeException, and by then the 4 tag bytes have already
        // been consumed from the buffer.
        return when(buf.getInt()) {
            1 -> DataChannelErrorDetail.SctpFailure(
                FfiConverterInt.read(buf),
                )
            // The two optional alert codes are read sent first, then received, which is the order
            // write uses.
            2 -> DataChannelErrorDetail.DtlsFailure(
                FfiConverterOptionalUInt.read(buf),
                FfiConverterOptionalUInt.read(buf),
                )
            3 -> DataChannelErrorDetail.SdpSyntaxError
            4 -> DataChannelErrorDetail.DataChannelFailure
            5 -> DataChannelErrorDetail.Unknown
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4 tag bytes plus each field's own converter size; SdpSyntaxError,
     * DataChannelFailure and Unknown carry no fields, so they need only the 4 bytes.
     */
    override fun allocationSize(value: DataChannelErrorDetail) = when(value) {
        is DataChannelErrorDetail.SctpFailure -> {
            // Size of the Int value
            (
                4UL
                + FfiConverterInt.allocationSize(value.`causeCode`)
            )
        }
        is DataChannelErrorDetail.DtlsFailure -> {
            // Size of the Int value
            (
                4UL
                + FfiConverterOptionalUInt.allocationSize(value.`sentAlertCode`)
                + FfiConverterOptionalUInt.allocationSize(value.`receivedAlertCode`)
            )
        }
        is DataChannelErrorDetail.SdpSyntaxError -> {
            // Size of the Int value
            4UL
        }
        is DataChannelErrorDetail.DataChannelFailure -> {
            // Size of the Int value
            4UL
        }
        is DataChannelErrorDetail.Unknown -> {
            // Size of the Int value
            4UL
        }
    }

    override fun write(value: DataChannelErrorDetail, buf: ByteBuffer) {
        // Each tag written here must match the number that read maps back to the same variant.
        when(value) {
            is DataChannelErrorDetail.SctpFailure -> {
                buf.putInt(1)
                FfiConverterInt.write(value.`causeCode`, buf)
                Unit
            }
            is DataChannelErrorDetail.DtlsFailure -> {
                buf.putInt(2)
                FfiConverterOptionalUInt.write(value.`sentAlertCode`, buf)
                FfiConverterOptionalUInt.write(value.`receivedAlertCode`, buf)
                Unit
            }
            is DataChannelErrorDetail.SdpSyntaxError -> {
                buf.putInt(3)
                Unit
            }
            is DataChannelErrorDetail.DataChannelFailure -> {
                buf.putInt(4)
                Unit
            }
            is DataChannelErrorDetail.Unknown -> {
                buf.putInt(5)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
