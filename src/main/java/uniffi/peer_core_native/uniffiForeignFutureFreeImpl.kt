/*
 * Removes a freed foreign future's job from the map and cancels the job if it is still running.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.Job

internal object uniffiForeignFutureFreeImpl : UniffiForeignFutureFree {
    override fun callback(handle: Long) {
        val job = uniffiForeignFutureHandleMap.remove(handle)
        if (!job.isCompleted) {
            job.cancel()
        }
    }
}
