// Stand-in for Android's org.webrtc.SdpObserver (not served here).
package org.webrtc

interface SdpObserver {
    fun onCreateSuccess(sdp: SessionDescription)
    fun onSetSuccess()
    fun onCreateFailure(error: String?)
    fun onSetFailure(error: String?)
}
