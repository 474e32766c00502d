/*
 * The one synchronous shape here: no future, a byte result goes through ByteByReference and status
 * through UniffiRustCallStatus.
 */
package uniffi.peer_core_native

import com.sun.jna.Callback
import com.sun.jna.ptr.ByteByReference

internal interface UniffiCallbackInterfaceProducerConnectionsWrapperMethod1 : Callback {
    fun callback(
        `uniffiHandle`: Long,
        uniffiOutReturn: ByteByReference,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
