package uniffi.peer_core_native

import com.sun.jna.Callback
import com.sun.jna.ptr.ByteByReference

/**
 * Synchronous. The answer is written as a byte into uniffiOutReturn, and errors are reported
 * through uniffiCallStatus.
 */
internal interface UniffiCallbackInterfaceWaitForPredicateMethod0 : Callback {
    /**
     * There is no completion callback here, so the result must be written before this returns.
     */
    fun callback(
        `uniffiHandle`: Long,
        `event`: uniffi.peer_core.RustBuffer.ByValue,
        uniffiOutReturn: ByteByReference,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
