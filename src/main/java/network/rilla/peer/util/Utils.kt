/*
 * Classifies media by URL extension or response content type, and makes random short ids;
 * detectSourceType tries HLS first, then DASH, else NONE.
 */
package network.rilla.peer.util

import network.rilla.peer.media.source.SourceType
import okhttp3.Headers

object Utils {

    /**
     * Each character comes from 36 lowercase letters and digits; a length of zero gives an empty
     * string.
     */
    fun generateShortId(length: Int = 8): String {
        val chars = ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { chars.random() }
            .joinToString("")
    }


    fun isHLSPlaylistUrl(url: String): Boolean {
        val hlsExtensions = listOf(".m3u8", ".m3u")
        // Only the part before the first '?' is checked, so "a.m3u8?t=1" counts as HLS.
        val urlPath = url.split("?")[0] // Ignore query parameters

        return hlsExtensions.any { extension ->
            urlPath.lowercase().endsWith(extension)
        }
    }

    fun isDashPlaylistUrl(url: String): Boolean {
        val urlPath = url.split("?")[0] // Ignore query parameters
        return urlPath.lowercase().endsWith(".mpd")
    }

    fun detectSourceType(url: String): SourceType {
        return when {
            isHLSPlaylistUrl(url) -> SourceType.HLS
            isDashPlaylistUrl(url) -> SourceType.DASH
            else -> SourceType.NONE
        }
    }

    fun isVideoSegment(headers: Headers): Boolean {
        // A missing content-type header means not a segment; substring matching also accepts
        // values like "video/mp4; codecs=...".
        val contentType = headers["content-type"]?.lowercase() ?: return false

        return contentType.contains("video/mp2t", ignoreCase = true) ||
                contentType.contains("video/mp4", ignoreCase = true)
    }
}
