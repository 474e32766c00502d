/*
 * Defines a JNA structure with six producer-connection callback slots and one release slot. Native
 * code reads each slot at an offset fixed by the field-order annotation. The open base class
 * serves by-reference use. The nested subclass keeps the same layout but is passed by value.
 * uniffiSetValue moves every slot from one table into another instance before JNA marshals it.
 */
package uniffi.peer_core_native

import com.sun.jna.Structure

/**
 * Each name must match its Kotlin field exactly. Their order fixes the native layout, so
 * reordering moves every later slot to the wrong offset.
 */
@Structure.FieldOrder("initialize", "hasAtLeastOneProducer", "negotiateConnectionOfferedByProducer", "maybeSend", "receiveIceCandidate", "closeConnection", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceProducerConnectionsWrapper(
    @JvmField internal var initialize: UniffiCallbackInterfaceProducerConnectionsWrapperMethod0? = null,
    @JvmField internal var hasAtLeastOneProducer: UniffiCallbackInterfaceProducerConnectionsWrapperMethod1? = null,
    @JvmField internal var negotiateConnectionOfferedByProducer: UniffiCallbackInterfaceProducerConnectionsWrapperMethod2? = null,
    @JvmField internal var maybeSend: UniffiCallbackInterfaceProducerConnectionsWrapperMethod3? = null,
    @JvmField internal var receiveIceCandidate: UniffiCallbackInterfaceProducerConnectionsWrapperMethod4? = null,
    @JvmField internal var closeConnection: UniffiCallbackInterfaceProducerConnectionsWrapperMethod5? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * The by-value variant makes JNA copy the whole table inline instead of passing a pointer. Its
     * parameters go straight to the base constructor.
     */
    internal class UniffiByValue(
        initialize: UniffiCallbackInterfaceProducerConnectionsWrapperMethod0? = null,
        hasAtLeastOneProducer: UniffiCallbackInterfaceProducerConnectionsWrapperMethod1? = null,
        negotiateConnectionOfferedByProducer: UniffiCallbackInterfaceProducerConnectionsWrapperMethod2? = null,
        maybeSend: UniffiCallbackInterfaceProducerConnectionsWrapperMethod3? = null,
        receiveIceCandidate: UniffiCallbackInterfaceProducerConnectionsWrapperMethod4? = null,
        closeConnection: UniffiCallbackInterfaceProducerConnectionsWrapperMethod5? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceProducerConnectionsWrapper(initialize, hasAtLeastOneProducer, negotiateConnectionOfferedByProducer, maybeSend, receiveIceCandidate, closeConnection, uniffiFree,), Structure.ByValue

    /**
     * Assigns all seven slot references from other, so both tables then share the same callback
     * objects. Only the Kotlin fields change, and native memory gets them when JNA next writes the
     * structure.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceProducerConnectionsWrapper) {
        initialize = other.initialize
        hasAtLeastOneProducer = other.hasAtLeastOneProducer
        negotiateConnectionOfferedByProducer = other.negotiateConnectionOfferedByProducer
        maybeSend = other.maybeSend
        receiveIceCandidate = other.receiveIceCandidate
        closeConnection = other.closeConnection
        uniffiFree = other.uniffiFree
    }

}
