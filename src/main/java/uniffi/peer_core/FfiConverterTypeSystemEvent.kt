/*
 * Reads and writes the SystemEvent variants as a 4-byte tag followed by the nested event, handing
 * the body to the timer or ping converter.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * Tag 1 is Timer and tag 2 is Ping, each followed by its one nested event.
 */
public object FfiConverterTypeSystemEvent: FfiConverterRustBuffer<SystemEvent> {
    override fun read(buf: ByteBuffer): SystemEvent {
        // Any tag other than 1 or 2 is rejected, so a new variant needs matching tags in read,
        // allocationSize and write.
        return when(buf.getInt()) {
            1 -> SystemEvent.Timer(
                FfiConverterTypeTimerEvent.read(buf),
                )
            2 -> SystemEvent.Ping(
                FfiConverterTypePingEvent.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is 4 tag bytes plus the nested event's size. For example, Timer with a Tick is 4 +
     * 4 + 8 = 16.
     */
    override fun allocationSize(value: SystemEvent) = when(value) {
        is SystemEvent.Timer -> (
            4UL + FfiConverterTypeTimerEvent.allocationSize(value.v1)
        )
        is SystemEvent.Ping -> (
            4UL + FfiConverterTypePingEvent.allocationSize(value.v1)
        )
    }

    override fun write(value: SystemEvent, buf: ByteBuffer) {
        // The tags written here must match read: 1 for Timer and 2 for Ping.
        when(value) {
            is SystemEvent.Timer -> {
                buf.putInt(1)
                FfiConverterTypeTimerEvent.write(value.v1, buf)
                Unit
            }
            is SystemEvent.Ping -> {
                buf.putInt(2)
                FfiConverterTypePingEvent.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
