/*
 * Names a source's streaming format: HLS, DASH, or NONE.
 */
package network.rilla.peer.media.source

enum class SourceType {
    HLS, DASH, NONE
}
