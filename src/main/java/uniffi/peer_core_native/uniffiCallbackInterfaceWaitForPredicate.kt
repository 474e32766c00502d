/*
 * Lets native code call a Kotlin WaitForPredicate object by handle through a vtable, which
 * register passes to the native library. Each call lifts the event, runs predicate and writes the
 * Boolean result out, and uniffiFree drops the handle.
 */
package uniffi.peer_core_native

import com.sun.jna.ptr.ByteByReference
import uniffi.peer_core.FfiConverterTypeGlobalEvent

internal object uniffiCallbackInterfaceWaitForPredicate {
    internal object `predicate`: UniffiCallbackInterfaceWaitForPredicateMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `event`: uniffi.peer_core.RustBuffer.ByValue,
            `uniffiOutReturn`: ByteByReference,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle can be looked up only until uniffiFree removes it from this map.
            val uniffiObj = FfiConverterTypeWaitForPredicate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`predicate`(
                    FfiConverterTypeGlobalEvent.lift(`event`),
                )
            }
            // The Boolean is lowered to a byte because the out parameter is a ByteByReference.
            val writeReturn = { value: kotlin.Boolean -> uniffiOutReturn.setValue(FfiConverterBoolean.lower(value)) }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    internal object `uniffiFree`: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeWaitForPredicate.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceWaitForPredicate.UniffiByValue(
        `predicate`,
        `uniffiFree`,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_peer_core_native_fn_init_callback_vtable_waitforpredicate(vtable)
    }
}
