// Stand-in for Android's org.webrtc.MediaConstraints (not served here).
package org.webrtc

class MediaConstraints {
    class KeyValuePair(val key: String, val value: String)

    val mandatory: MutableList<KeyValuePair> = ArrayList()
}
