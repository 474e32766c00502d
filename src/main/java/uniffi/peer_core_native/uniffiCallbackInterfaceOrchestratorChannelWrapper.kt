/*
 * Lets native Rust code call a Kotlin implementation of OrchestratorChannelWrapper through a table
 * of callback objects. Each method callback takes the handle Rust passes, looks the Kotlin object
 * up in FfiConverterTypeOrchestratorChannelWrapper.handleMap, and wraps the real call in a suspend
 * lambda. uniffiTraitInterfaceCallAsync runs that lambda, and the future it returns goes back
 * through uniffiOutReturn. The outcome is reported later through uniffiFutureCallback together
 * with uniffiCallbackData. The handle map is the shared state: the method callbacks read from it
 * and uniffiFree removes from it, and register must pass the vtable before Rust can use any of
 * them.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer

@Suppress("UNUSED_VALUE", "VariableNeverRead")
internal object uniffiCallbackInterfaceOrchestratorChannelWrapper {
    object initialize : UniffiCallbackInterfaceOrchestratorChannelWrapperMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `listeners`: Pointer,
            `uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,
            `uniffiCallbackData`: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            // The object is resolved right away on the calling thread, before any asynchronous
            // work is scheduled.
            val uniffiObj = FfiConverterTypeOrchestratorChannelWrapper.handleMap.get(uniffiHandle)
            // Nothing runs yet: the suspend lambda only holds the call until
            // uniffiTraitInterfaceCallAsync starts it, forwarding the raw listeners pointer to
            // initializeMakeCall.
            val makeCall = suspend {
                initializeMakeCall(uniffiObj, `listeners`)
            }
            // On success a default call status is built, and write() copies the struct's fields
            // into native memory before it is handed to Rust.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                `uniffiFutureCallback`.callback(`uniffiCallbackData`, uniffiResult)
            }
            // On failure the status supplied by the async helper is passed through unchanged
            // inside the void future result.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                `uniffiFutureCallback`.callback(
                    `uniffiCallbackData`,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    ),
                )
            }

            // The callback itself returns Unit, so this out parameter is the only way Rust
            // receives the future for the pending call.
            `uniffiOutReturn`.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(makeCall, uniffiHandleSuccess, uniffiHandleError),
            )
        }

        
    }

    /**
     * Follows the same pattern as initialize, but forwards the serialized message buffer to
     * sendMakeCall.
     */
    object `send` : UniffiCallbackInterfaceOrchestratorChannelWrapperMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `message`: RustBuffer.ByValue,
            `uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,
            `uniffiCallbackData`: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeOrchestratorChannelWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                sendMakeCall(uniffiObj, `message`)
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                `uniffiFutureCallback`.callback(`uniffiCallbackData`, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                `uniffiFutureCallback`.callback(
                    `uniffiCallbackData`,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    ),
                )
            }

            `uniffiOutReturn`.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(makeCall, uniffiHandleSuccess, uniffiHandleError),
            )
        }

        
    }

    object `closeConnection` : UniffiCallbackInterfaceOrchestratorChannelWrapperMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            `uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,
            `uniffiCallbackData`: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeOrchestratorChannelWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // closeConnection takes no arguments, so it is called directly on the resolved
                // object.
                uniffiObj.`closeConnection`()
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                `uniffiFutureCallback`.callback(`uniffiCallbackData`, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                `uniffiFutureCallback`.callback(
                    `uniffiCallbackData`,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    ),
                )
            }

            `uniffiOutReturn`.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(makeCall, uniffiHandleSuccess, uniffiHandleError),
            )
        }

        
    }

    object `uniffiFree` : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // After removal this handle no longer maps to the Kotlin object, so a later lookup
            // with it cannot reach that object.
            FfiConverterTypeOrchestratorChannelWrapper.handleMap.remove(handle)
        }
    }

    /**
     * Argument order places initialize, send and closeConnection in the Method0, Method1 and
     * Method2 slots their interfaces name, followed by the free callback.
     */
    internal var vtable: UniffiVTableCallbackInterfaceOrchestratorChannelWrapper.UniffiByValue = UniffiVTableCallbackInterfaceOrchestratorChannelWrapper.UniffiByValue(
        `initialize`,
        `send`,
        `closeConnection`,
        `uniffiFree`,
    )

    // Registers the vtable with the Rust side.
    internal fun register(lib: UniffiLib) {
        // The vtable is read at the moment of this call, so it is the value that Rust receives.
        lib.uniffi_peer_core_native_fn_init_callback_vtable_orchestratorchannelwrapper(vtable)
    }
}
