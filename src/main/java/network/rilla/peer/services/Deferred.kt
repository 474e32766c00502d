/*
 * A one-shot result holder over a CompletableDeferred: the first call to resolve or reject wins,
 * and later calls are ignored. beforeTimeout starts a coroutine in the given scope that waits
 * timeoutMs and then calls onTimeout, unless the holder has already finished. Finishing cancels
 * that job.
 */
package network.rilla.peer.services

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Deferred<T> {

    private val _deferred = CompletableDeferred<T>()
    @Volatile
    private var isCompleted = false
    private var timeoutJob: Job? = null
    private var onTimeout: (() -> Unit)? = null

    fun resolve(value: T) {
        if (!isCompleted) {
            isCompleted = true
            timeoutJob?.cancel()
            _deferred.complete(value)
        }
    }

    /**
     * The value given to resolve; throws once rejected.
     */
    suspend fun await(): T = _deferred.await()

    fun reject() {
        if (!isCompleted) {
            isCompleted = true
            timeoutJob?.cancel()
            // Any await then throws this generic exception, which carries no cause.
            _deferred.completeExceptionally(Exception("Operation failed"))
        }
    }

    companion object {
        fun <T> beforeTimeout(
            scope: CoroutineScope,
            timeoutMs: Long,
            onTimeout: () -> Unit
        ): Deferred<T> {
            val deferred = Deferred<T>()
            deferred.onTimeout = onTimeout
            // Fires onTimeout only if neither resolve nor reject happened in time
            deferred.timeoutJob = scope.launch {
                delay(timeoutMs)
                // onTimeout does not complete the deferred, so an awaiter keeps waiting unless
                // onTimeout itself calls resolve or reject.
                if (!deferred.isCompleted) {
                    onTimeout()
                }
            }
            return deferred
        }
    }
}
