/*
 * Callers implement predicate to return true or false for each GlobalEvent.
 */
package uniffi.peer_core_native

import uniffi.peer_core.GlobalEvent

interface WaitForPredicate {
    fun `predicate`(`event`: GlobalEvent): kotlin.Boolean
    companion object
}
