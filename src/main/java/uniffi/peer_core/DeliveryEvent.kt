/*
 * Represents delivery events as a closed set of eight cases, each carrying one payload in a field
 * named v1.
 */
package uniffi.peer_core

/**
 * Sealed, so an exhaustive when over it must handle every case listed here.
 */
sealed class DeliveryEvent {
    /**
     * Data class: two instances are equal when their v1 payloads compare equal.
     */
    data class NextSegmentRequired(
        val v1: NextSegmentRequiredEvent
    ) : DeliveryEvent() {
        companion object
    }

    data class PlayableSegmentResolved(
        val v1: PlayableSegmentResolvedEvent
    ) : DeliveryEvent() {
        companion object
    }

    data class NextSegmentRequestFailed(
        val v1: NextSegmentRequestFailureEvent
    ) : DeliveryEvent() {
        companion object
    }

    data class ConsumerReportedNextSegmentRequired(
        val v1: ConsumerReportedNextSegmentRequiredEvent
    ) : DeliveryEvent() {
        companion object
    }

    data class CmcdReceived(
        val v1: CmcdV1
    ) : DeliveryEvent() {
        companion object
    }

    data class Sending(
        val v1: DeliverySendingEvent
    ) : DeliveryEvent() {
        companion object
    }

    data class Buffer(
        val v1: DeliveryBufferEvent
    ) : DeliveryEvent() {
        companion object
    }

    data class Receiving(
        val v1: DeliveryReceivingEvent
    ) : DeliveryEvent() {
        companion object
    }

    /**
     * Empty companions let extension functions be called on the type name.
     */
    companion object
}
