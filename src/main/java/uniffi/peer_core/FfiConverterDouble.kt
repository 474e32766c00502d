/*
 * Passes Doubles through unchanged as the FFI value, and as eight bytes inside buffers.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterDouble: FfiConverter<kotlin.Double, Double> {
    override fun lift(value: Double): kotlin.Double {
        return value
    }

    override fun read(buf: ByteBuffer): kotlin.Double {
        return lift(buf.getDouble())
    }

    override fun lower(value: kotlin.Double): Double {
        return value
    }

    /**
     * The size is fixed, whatever the value.
     */
    override fun allocationSize(value: kotlin.Double) = 8UL

    override fun write(value: kotlin.Double, buf: ByteBuffer) {
        buf.putDouble(value)
    }
}
