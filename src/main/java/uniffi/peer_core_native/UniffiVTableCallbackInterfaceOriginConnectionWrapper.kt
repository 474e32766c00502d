/*
 * Defines a JNA structure with one fetch callback slot and one release slot, in annotated native
 * order. It has a by-value subclass and a copy method.
 */
package uniffi.peer_core_native

import com.sun.jna.Structure

@Structure.FieldOrder("fetch", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceOriginConnectionWrapper(
    @JvmField internal var fetch: UniffiCallbackInterfaceOriginConnectionWrapperMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal class UniffiByValue(
        fetch: UniffiCallbackInterfaceOriginConnectionWrapperMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceOriginConnectionWrapper(fetch, uniffiFree,), Structure.ByValue

    /**
     * Shares both references with other, without copying the callback objects.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceOriginConnectionWrapper) {
        fetch = other.fetch
        uniffiFree = other.uniffiFree
    }

}
