/*
 * Defines a JNA structure that holds six consumer-connection callback slots and one release slot.
 * Native code reads each slot at a fixed offset set by the field-order annotation. The open base
 * class is the by-reference form. The nested subclass has the same layout but is passed by value.
 * uniffiSetValue copies the slots from one table into another instance before JNA marshals it.
 */
package uniffi.peer_core_native

import com.sun.jna.Structure

/**
 * These names must match the Kotlin fields exactly, and their order sets the native memory layout.
 * Renaming or reordering one shifts every later slot.
 */
@Structure.FieldOrder("initialize", "initiateNegotiationWithConsumer", "receiveIceCandidate", "receiveAnswer", "sendToConsumer", "closeConnection", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceConsumerConnectionsWrapper(
    @JvmField internal var initialize: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod0? = null,
    @JvmField internal var initiateNegotiationWithConsumer: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod1? = null,
    @JvmField internal var receiveIceCandidate: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod2? = null,
    @JvmField internal var receiveAnswer: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod3? = null,
    @JvmField internal var sendToConsumer: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod4? = null,
    @JvmField internal var closeConnection: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod5? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Structure.ByValue makes JNA pass or return the whole table inline instead of as a pointer.
     * Every parameter just forwards to the base constructor.
     */
    internal class UniffiByValue(
        initialize: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod0? = null,
        initiateNegotiationWithConsumer: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod1? = null,
        receiveIceCandidate: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod2? = null,
        receiveAnswer: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod3? = null,
        sendToConsumer: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod4? = null,
        closeConnection: UniffiCallbackInterfaceConsumerConnectionsWrapperMethod5? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceConsumerConnectionsWrapper(initialize, initiateNegotiationWithConsumer, receiveIceCandidate, receiveAnswer, sendToConsumer, closeConnection, uniffiFree,), Structure.ByValue

    /**
     * Assigns all seven slot references from other, so both tables share the same callback
     * objects. It changes only the Kotlin fields, and native memory gets them when JNA next writes
     * the structure.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceConsumerConnectionsWrapper) {
        initialize = other.initialize
        initiateNegotiationWithConsumer = other.initiateNegotiationWithConsumer
        receiveIceCandidate = other.receiveIceCandidate
        receiveAnswer = other.receiveAnswer
        sendToConsumer = other.sendToConsumer
        closeConnection = other.closeConnection
        uniffiFree = other.uniffiFree
    }

}
