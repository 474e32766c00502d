/*
 * Encodes DeliveredBy as a 4-byte tag (Origin 1, Cache 2, Producer 3). Only Producer follows the
 * tag with a payload, its ProducerId, which goes through the ProducerId converter. All three
 * methods must keep this numbering in step.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeDeliveredBy : FfiConverterRustBuffer<DeliveredBy> {
    override fun read(buf: ByteBuffer): DeliveredBy {
        // Any other tag throws RuntimeException after the 4 tag bytes have been read.
        return when(buf.getInt()) {
            1 -> DeliveredBy.Origin
            2 -> DeliveredBy.Cache
            3 -> DeliveredBy.Producer(
                FfiConverterTypeProducerId.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Origin and Cache take 4 bytes; Producer takes 4 plus whatever the ProducerId converter
     * reports for v1.
     */
    override fun allocationSize(value: DeliveredBy) = when(value) {
        is DeliveredBy.Origin -> {
            // Size of the Int value
            4UL
        }
        is DeliveredBy.Cache -> {
            // Size of the Int value
            4UL
        }
        is DeliveredBy.Producer -> {
            // Size of the Int value
            (
                4UL
                + FfiConverterTypeProducerId.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: DeliveredBy, buf: ByteBuffer) {
        when(value) {
            is DeliveredBy.Origin -> {
                buf.putInt(1)
                Unit
            }
            is DeliveredBy.Cache -> {
                buf.putInt(2)
                Unit
            }
            is DeliveredBy.Producer -> {
                // The ProducerId goes right after tag 3, which is where read looks for it.
                buf.putInt(3)
                FfiConverterTypeProducerId.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
