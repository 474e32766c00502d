/*
 * Lists what can happen on one producer's peer connection: channels opening, closing or failing,
 * answer creation failing, disconnection and incoming messages; every case carries the producerId
 * it concerns.
 */
package uniffi.peer_core

sealed class PeerProducerEvent {
    data class DataChannelsEstablished(val `producerId`: ProducerId, val `channels`: List<Channel>) : PeerProducerEvent() {
        companion object {}
    }

    data class DataChannelClosed(val `producerId`: ProducerId, val `channelLabel`: String) : PeerProducerEvent() {
        companion object {}
    }

    data class DataChannelFailed(val `producerId`: ProducerId, val `message`: String, val `channelLabel`: String, val `detail`: DataChannelErrorDetail) : PeerProducerEvent() {
        companion object {}
    }

    data class AnswerCreationFailed(val `producerId`: ProducerId, val `message`: String) : PeerProducerEvent() {
        companion object {}
    }

    data class Disconnected(val `producerId`: ProducerId) : PeerProducerEvent() {
        companion object {}
    }

    /**
     * Because message is a ByteArray, the data class equals and hashCode compare it by reference,
     * so two events holding the same bytes are not equal.
     */
    data class MessageReceived(val `producerId`: ProducerId, val `channelLabel`: String, val `message`: kotlin.ByteArray) : PeerProducerEvent() {
        companion object {}
    }

    companion object {}
}
