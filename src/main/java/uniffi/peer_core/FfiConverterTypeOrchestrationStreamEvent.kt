/*
 * Encodes and decodes OrchestrationStreamEvent, a six-variant type, as a 4-byte Int tag from 1 to
 * 6 followed by that variant's fields. read dispatches on the tag and rebuilds the variant field
 * by field through each field's converter. allocationSize returns the tag size plus the field
 * sizes so the buffer can be sized before write fills it in the same order. Tags and field order
 * must stay identical across all three methods.
 */
package uniffi.peer_core

import java.nio.ByteBuffer

public object FfiConverterTypeOrchestrationStreamEvent: FfiConverterRustBuffer<OrchestrationStreamEvent> {
    override fun read(buf: ByteBuffer): OrchestrationStreamEvent {
        // Tags outside 1 through 6 throw instead of falling back to a default variant, so a
        // misaligned or corrupt buffer shows up at once.
        return when(buf.getInt()) {
            1 -> OrchestrationStreamEvent.ConnectionRequested(
                FfiConverterTypeStreamId.read(buf),
                FfiConverterTypePeeringConfig.read(buf),
                )
            // Variants 2, 3 and 5 each carry just one StreamId, so only the tag tells them apart;
            // these numbers must not be reused or swapped.
            2 -> OrchestrationStreamEvent.DisconnectionRequested(
                FfiConverterTypeStreamId.read(buf),
                )
            3 -> OrchestrationStreamEvent.ConnectionEstablished(
                FfiConverterTypeStreamId.read(buf),
                )
            4 -> OrchestrationStreamEvent.ConnectionFailed(
                FfiConverterTypeStreamId.read(buf),
                FfiConverterTypeConnectionFailureReason.read(buf),
                )
            5 -> OrchestrationStreamEvent.Disconnected(
                FfiConverterTypeStreamId.read(buf),
                )
            // StreamStateChanged is the only variant without a StreamId; its sole field is the new
            // state.
            6 -> OrchestrationStreamEvent.StreamStateChanged(
                FfiConverterTypeStreamState.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * If a StreamId encodes to 8 bytes, Disconnected needs 4 + 8 = 12 bytes, while
     * ConnectionRequested adds the peering config's size on top of those 12.
     */
    override fun allocationSize(value: OrchestrationStreamEvent): ULong {
        return when(value) {
            is OrchestrationStreamEvent.ConnectionRequested -> (
                4UL
                + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
                + FfiConverterTypePeeringConfig.allocationSize(value.`peering`)
            )
            is OrchestrationStreamEvent.DisconnectionRequested -> (
                4UL
                + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
            )
            is OrchestrationStreamEvent.ConnectionEstablished -> (
                4UL
                + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
            )
            is OrchestrationStreamEvent.ConnectionFailed -> (
                4UL
                + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
                + FfiConverterTypeConnectionFailureReason.allocationSize(value.`reason`)
            )
            is OrchestrationStreamEvent.Disconnected -> (
                4UL
                + FfiConverterTypeStreamId.allocationSize(value.`streamId`)
            )
            is OrchestrationStreamEvent.StreamStateChanged -> (
                4UL
                + FfiConverterTypeStreamState.allocationSize(value.`newState`)
            )
        }
    }

    /**
     * The tags written here mirror read, so adding a variant needs the same new number in read,
     * allocationSize and write together.
     */
    override fun write(value: OrchestrationStreamEvent, buf: ByteBuffer) {
        when(value) {
            is OrchestrationStreamEvent.ConnectionRequested -> {
                buf.putInt(1)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                FfiConverterTypePeeringConfig.write(value.`peering`, buf)
                Unit
            }
            is OrchestrationStreamEvent.DisconnectionRequested -> {
                buf.putInt(2)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                Unit
            }
            is OrchestrationStreamEvent.ConnectionEstablished -> {
                buf.putInt(3)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                Unit
            }
            is OrchestrationStreamEvent.ConnectionFailed -> {
                buf.putInt(4)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                FfiConverterTypeConnectionFailureReason.write(value.`reason`, buf)
                Unit
            }
            is OrchestrationStreamEvent.Disconnected -> {
                buf.putInt(5)
                FfiConverterTypeStreamId.write(value.`streamId`, buf)
                Unit
            }
            is OrchestrationStreamEvent.StreamStateChanged -> {
                buf.putInt(6)
                FfiConverterTypeStreamState.write(value.`newState`, buf)
                Unit
            }
        }
    }
}
