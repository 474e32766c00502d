/*
 * Public JNA callback taking just a Long handle and returning nothing.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback

interface UniffiCallbackInterfaceFree : Callback {
    fun callback(`handle`: Long)
}
