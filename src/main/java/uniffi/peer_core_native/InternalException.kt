/*
 * A plain exception that carries only a message and no cause.
 */
package uniffi.peer_core_native

class InternalException(message: String) : kotlin.Exception(message)
