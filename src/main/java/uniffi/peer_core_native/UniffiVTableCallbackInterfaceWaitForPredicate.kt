/*
 * Defines a JNA structure with one predicate callback slot and one release slot, in annotated
 * native order. It has a by-value variant and a method that copies slots from another instance.
 */
package uniffi.peer_core_native

import com.sun.jna.Structure

@Structure.FieldOrder("predicate", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceWaitForPredicate(
    @JvmField internal var predicate: UniffiCallbackInterfaceWaitForPredicateMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal class UniffiByValue(
        predicate: UniffiCallbackInterfaceWaitForPredicateMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceWaitForPredicate(predicate, uniffiFree,), Structure.ByValue

    /**
     * Shares both references with other, and native memory updates only after JNA writes the
     * structure.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceWaitForPredicate) {
        predicate = other.predicate
        uniffiFree = other.uniffiFree
    }

}
