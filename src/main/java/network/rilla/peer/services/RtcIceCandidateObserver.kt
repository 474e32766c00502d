/*
 * Bridges WebRTC's add-ICE-candidate callback to a suspended coroutine, resuming it with success
 * or with a RuntimeException carrying the reported error text.
 */
package network.rilla.peer.services

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.webrtc.AddIceObserver

class RtcIceCandidateObserver(private val cont: Continuation<Result<Unit>>) : AddIceObserver {
    override fun onAddSuccess() {
        cont.resume(Result.success(Unit))
    }

    override fun onAddFailure(error: String?) {
        cont.resume(Result.failure(RuntimeException(error)))
    }
}
