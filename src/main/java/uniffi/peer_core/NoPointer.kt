package uniffi.peer_core

/**
 * Dummy pointer type
 */
object NoPointer
