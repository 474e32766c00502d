/*
 * Defines a JNA structure with three orchestrator-channel callback slots and one release slot, in
 * the native order set by the annotation. The nested subclass is the by-value form, and
 * uniffiSetValue copies the slots between instances.
 */
package uniffi.peer_core_native

import com.sun.jna.Structure

/**
 * Field names must match exactly, and their order fixes each slot's offset, so a reordering shifts
 * every later slot.
 */
@Structure.FieldOrder("initialize", "send", "closeConnection", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceOrchestratorChannelWrapper(
    @JvmField internal var initialize: UniffiCallbackInterfaceOrchestratorChannelWrapperMethod0? = null,
    @JvmField internal var send: UniffiCallbackInterfaceOrchestratorChannelWrapperMethod1? = null,
    @JvmField internal var closeConnection: UniffiCallbackInterfaceOrchestratorChannelWrapperMethod2? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal class UniffiByValue(
        initialize: UniffiCallbackInterfaceOrchestratorChannelWrapperMethod0? = null,
        send: UniffiCallbackInterfaceOrchestratorChannelWrapperMethod1? = null,
        closeConnection: UniffiCallbackInterfaceOrchestratorChannelWrapperMethod2? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceOrchestratorChannelWrapper(initialize, send, closeConnection, uniffiFree,), Structure.ByValue

    /**
     * Copies all four references from other, and native memory sees them only after JNA writes the
     * structure.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceOrchestratorChannelWrapper) {
        initialize = other.initialize
        send = other.send
        closeConnection = other.closeConnection
        uniffiFree = other.uniffiFree
    }

}
