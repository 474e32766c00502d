/*
 * A sealed hierarchy that wraps peer, system, orchestration and delivery events in one type, so a
 * when over it can be exhaustive.
 */
package uniffi.peer_core

/**
 * Every event the core takes or emits; CloseRequested alone carries nothing.
 */
sealed class GlobalEvent {
    data class Peer(
        val v1: PeerEvent) : GlobalEvent() {
        companion object
    }
    data class System(
        val v1: SystemEvent) : GlobalEvent() {
        companion object
    }
    data class Orchestration(
        val v1: OrchestrationEvent) : GlobalEvent() {
        companion object
    }
    data class Delivery(
        val v1: DeliveryEvent) : GlobalEvent() {
        companion object
    }
    /**
     * A singleton, since it holds no data.
     */
    object CloseRequested : GlobalEvent()
    companion object
}
