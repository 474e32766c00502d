/*
 * JNA callback type that lets native code call into Kotlin, passing a Long handle.
 */
package uniffi.peer_core

internal interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    fun callback(handle: Long)
}
