/*
 * Suspends the calling coroutine on repeated polls of a native future, then completes and lifts
 * its result; the future is freed exactly once, whichever way the call ends.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.suspendCancellableCoroutine

// Drives a rust future: poll until ready, complete once to take the result, then free.
internal suspend fun<T, F, E: Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>
): T {
    try {
        do {
            // Each poll registers a new continuation, and the handle it gets is the callbackData
            // under which that continuation is kept for this poll.
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiContinuationHandleMap.insert(continuation)
                )
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY);

        // Completion goes through uniffiRustCallWithError, so a declared error is lifted and
        // thrown before liftFunc ever sees the value.
        return liftFunc(
            uniffiRustCallWithError(errorHandler, { status -> completeFunc(rustFuture, status) })
        )
    } finally {
        // Because this sits in finally, the future is also freed when completion throws or the
        // coroutine is cancelled during a poll.
        freeFunc(rustFuture)
    }
}
