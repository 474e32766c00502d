/*
 * Serialises TimerEvent, whose only variant is Tick, as a 4-byte tag followed by that variant's
 * Timestamp.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * Tick is tag 1, followed by its Timestamp.
 */
public object FfiConverterTypeTimerEvent: FfiConverterRustBuffer<TimerEvent> {
    override fun read(buf: ByteBuffer): TimerEvent {
        // Tags other than 1 throw, so adding a variant means adding its tag in all three methods.
        return when(buf.getInt()) {
            1 -> TimerEvent.Tick(
                FfiConverterTypeTimestamp.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Always 4 + 8 = 12 bytes, since Timestamp is one ULong.
     */
    override fun allocationSize(value: TimerEvent) = when(value) {
        is TimerEvent.Tick -> (
            4UL + FfiConverterTypeTimestamp.allocationSize(value.time)
        )
    }

    override fun write(value: TimerEvent, buf: ByteBuffer) {
        when(value) {
            is TimerEvent.Tick -> {
                buf.putInt(1)
                FfiConverterTypeTimestamp.write(value.time, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
