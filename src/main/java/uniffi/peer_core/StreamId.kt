/*
 * Pairs a Dsn with a PlaylistId; equality compares both fields.
 */
package uniffi.peer_core

data class StreamId (
    var `dsn`: Dsn, 
    var `playlistId`: PlaylistId
) {
    companion object
}
