/*
 * A plain Exception subclass that carries only a message and no cause.
 */
package uniffi.peer_core

class InternalException(message: String) : kotlin.Exception(message)
