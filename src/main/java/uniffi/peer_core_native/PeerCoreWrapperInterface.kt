/*
 * Declares the operations of a peer core wrapper; every one of them suspends except dispatch.
 */
package uniffi.peer_core_native

import uniffi.peer_core.GlobalEvent
import uniffi.peer_core.RequestUrlArgs
import uniffi.peer_core.RequestUrlResponse

interface PeerCoreWrapperInterface {
    
    suspend fun destroyAndWait()
    
    fun dispatch(`event`: GlobalEvent)
    
    suspend fun requestUrl(`args`: RequestUrlArgs): RequestUrlResponse
    
    suspend fun start()
    
    /**
     * The result is nullable, so callers must handle getting no event back.
     */
    suspend fun `unsafeWaitFor`(`pred`: WaitForPredicate, `timeoutMs`: kotlin.UInt): GlobalEvent?
    
    companion object
}
