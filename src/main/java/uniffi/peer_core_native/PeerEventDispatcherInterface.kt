/*
 * Single-operation contract, dispatch of one PeerEvent, implemented by PeerEventDispatcher.
 */
package uniffi.peer_core_native

import uniffi.peer_core.PeerEvent

interface PeerEventDispatcherInterface {
    fun `dispatch`(`event`: PeerEvent)

    companion object
}
