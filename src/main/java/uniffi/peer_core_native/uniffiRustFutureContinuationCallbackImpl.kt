/*
 * Resumes the continuation stored under data with the native poll result, and removes its handle
 * from the map.
 */
package uniffi.peer_core_native

import kotlin.coroutines.resume

internal object uniffiRustFutureContinuationCallbackImpl: UniffiRustFutureContinuationCallback {
    override fun callback(`data`: Long,`pollResult`: Byte,) {
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}
