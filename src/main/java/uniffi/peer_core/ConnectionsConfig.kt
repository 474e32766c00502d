/*
 * Holds the list of channels a connection is expected to carry.
 */
package uniffi.peer_core

data class ConnectionsConfig (
    var expectedChannels: List<Channel>
) {
    companion object
}
