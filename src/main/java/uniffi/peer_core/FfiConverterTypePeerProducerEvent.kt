package uniffi.peer_core

import java.nio.ByteBuffer

/**
 * Converts PeerProducerEvent to and from a byte buffer as a 4-byte variant tag followed by that
 * variant's fields. read, write and allocationSize must agree on tags and field order, because
 * nothing in the bytes marks which variant it is or where a field ends.
 */
public object FfiConverterTypePeerProducerEvent: FfiConverterRustBuffer<PeerProducerEvent> {
  override fun read(buf: ByteBuffer): PeerProducerEvent {
    // Tags start at 1, not 0. Any other value means the bytes are not a PeerProducerEvent, so
    // reading stops with an exception instead of guessing.
    return when(buf.getInt()) {
      1 -> PeerProducerEvent.DataChannelsEstablished(
        FfiConverterTypeProducerId.read(buf),
        FfiConverterSequenceTypeChannel.read(buf),
        )
      2 -> PeerProducerEvent.DataChannelClosed(
        FfiConverterTypeProducerId.read(buf),
        FfiConverterString.read(buf),
        )
      // message comes before channelLabel. Both are strings, so swapping them here or in write
      // still compiles but silently exchanges the two values.
      3 -> PeerProducerEvent.DataChannelFailed(
        FfiConverterTypeProducerId.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterTypeDataChannelErrorDetail.read(buf),
        )
      4 -> PeerProducerEvent.AnswerCreationFailed(
        FfiConverterTypeProducerId.read(buf),
        FfiConverterString.read(buf),
        )
      5 -> PeerProducerEvent.Disconnected(
        FfiConverterTypeProducerId.read(buf),
        )
      6 -> PeerProducerEvent.MessageReceived(
        FfiConverterTypeProducerId.read(buf),
        FfiConverterString.read(buf),
        FfiConverterByteArray.read(buf),
        )
      else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }
  }

  /**
   * Must equal the byte count write puts out: 4 for the tag plus each field's own size. For
   * example, Disconnected takes 4 plus the ProducerId size.
   */
  override fun allocationSize(value: PeerProducerEvent): ULong {
    return when(value) {
      is PeerProducerEvent.DataChannelsEstablished -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterSequenceTypeChannel.allocationSize(value.`channels`)
        )
      }
      is PeerProducerEvent.DataChannelClosed -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterString.allocationSize(value.`channelLabel`)
        )
      }
      is PeerProducerEvent.DataChannelFailed -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterString.allocationSize(value.`message`)
            + FfiConverterString.allocationSize(value.`channelLabel`)
            + FfiConverterTypeDataChannelErrorDetail.allocationSize(value.`detail`)
        )
      }
      is PeerProducerEvent.AnswerCreationFailed -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterString.allocationSize(value.`message`)
        )
      }
      is PeerProducerEvent.Disconnected -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
        )
      }
      is PeerProducerEvent.MessageReceived -> {
        // Add the size for the Int that specifies the variant plus the size needed for all fields
        (
            4UL
            + FfiConverterTypeProducerId.allocationSize(value.`producerId`)
            + FfiConverterString.allocationSize(value.`channelLabel`)
            + FfiConverterByteArray.allocationSize(value.`message`)
        )
      }
    }
  }

  override fun write(value: PeerProducerEvent, buf: ByteBuffer) {
    // The trailing let makes this when an expression, so every variant must have a branch here.
    when(value) {
      is PeerProducerEvent.DataChannelsEstablished -> {
        buf.putInt(1)
        FfiConverterTypeProducerId.write(value.`producerId`, buf)
        FfiConverterSequenceTypeChannel.write(value.`channels`, buf)
        Unit
      }
      is PeerProducerEvent.DataChannelClosed -> {
        buf.putInt(2)
        FfiConverterTypeProducerId.write(value.`producerId`, buf)
        FfiConverterString.write(value.`channelLabel`, buf)
        Unit
      }
      is PeerProducerEvent.DataChannelFailed -> {
        buf.putInt(3)
        FfiConverterTypeProducerId.write(value.`producerId`, buf)
        FfiConverterString.write(value.`message`, buf)
        FfiConverterString.write(value.`channelLabel`, buf)
        FfiConverterTypeDataChannelErrorDetail.write(value.`detail`, buf)
        Unit
      }
      is PeerProducerEvent.AnswerCreationFailed -> {
        buf.putInt(4)
        FfiConverterTypeProducerId.write(value.`producerId`, buf)
        FfiConverterString.write(value.`message`, buf)
        Unit
      }
      is PeerProducerEvent.Disconnected -> {
        buf.putInt(5)
        FfiConverterTypeProducerId.write(value.`producerId`, buf)
        Unit
      }
      is PeerProducerEvent.MessageReceived -> {
        buf.putInt(6)
        FfiConverterTypeProducerId.write(value.`producerId`, buf)
        FfiConverterString.write(value.`channelLabel`, buf)
        FfiConverterByteArray.write(value.`message`, buf)
        Unit
      }
    }.let { }
  }
}
