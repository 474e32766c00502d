package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypePingEvent: FfiConverterRustBuffer<PingEvent> {
  override fun read(buf: ByteBuffer): PingEvent {
    // Ping is tag 1 and Pong is tag 2, and any other tag throws.
    return when(buf.getInt()) {
      1 -> PingEvent.Ping(
        FfiConverterUInt.read(buf),
        )
      2 -> PingEvent.Pong(
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        )
      else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }
  }

  /**
   * If FfiConverterUInt reports 4 bytes, Ping needs 4 + 4 = 8 bytes and Pong needs 4 + 4 + 4 = 12.
   */
  override fun allocationSize(value: PingEvent): ULong {
    return when(value) {
      is PingEvent.Ping -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterUInt.allocationSize(value.`id`)
        )
      }
      is PingEvent.Pong -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterUInt.allocationSize(value.`counter`)
            + FfiConverterUInt.allocationSize(value.`id`)
        )
      }
    }
  }

  override fun write(value: PingEvent, buf: ByteBuffer) {
    when(value) {
      is PingEvent.Ping -> {
        buf.putInt(1)
        FfiConverterUInt.write(value.`id`, buf)
        Unit
      }
      is PingEvent.Pong -> {
        // counter precedes id. Both are UInt, so a swap would compile yet exchange them.
        buf.putInt(2)
        FfiConverterUInt.write(value.`counter`, buf)
        FfiConverterUInt.write(value.`id`, buf)
        Unit
      }
    }.let { }
  }
}
