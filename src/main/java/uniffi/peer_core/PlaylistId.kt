/*
 * Identifies a playlist by a ManifestId and RenditionId pair; equality compares both.
 */
package uniffi.peer_core

data class PlaylistId (
    var `manifestId`: ManifestId, 
    var `renditionId`: RenditionId
) {
    companion object
}
