/*
 * Lists three kinds of channel: coordination, media metadata and media chunks.
 */
package uniffi.peer_core

enum class ChannelType {

    COORDINATION,
    MEDIA_META,
    MEDIA_CHUNKS;
    companion object
}
