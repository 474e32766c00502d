// Stand-in for Android's org.webrtc.AddIceObserver (not served here).
package org.webrtc

interface AddIceObserver {
    fun onAddSuccess()
    fun onAddFailure(error: String?)
}
