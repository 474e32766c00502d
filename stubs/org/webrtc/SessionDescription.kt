// Stand-in for Android's org.webrtc.SessionDescription (not served here).
package org.webrtc

class SessionDescription(val type: Type, val description: String) {
    /**
     * Android also defines PRANSWER and ROLLBACK.
     */
    enum class Type { OFFER, ANSWER }
}
