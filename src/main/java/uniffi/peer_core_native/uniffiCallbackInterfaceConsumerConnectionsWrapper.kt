/*
 * Bridges a Kotlin implementation of ConsumerConnectionsWrapper to native Rust code by turning
 * each of its six async methods into a callback object and collecting those objects, plus a free
 * callback, into one vtable. Rust refers to a Kotlin object only by a Long handle: each slot
 * resolves that handle through FfiConverterTypeConsumerConnectionsWrapper.handleMap, wraps the
 * real method call in a suspend lambda, and hands it with a success lambda and an error lambda to
 * uniffiTraitInterfaceCallAsync. Completion travels back through the
 * UniffiForeignFutureCompleteVoid callback together with uniffiCallbackData, while the value
 * returned by uniffiTraitInterfaceCallAsync goes out via uniffiOutReturn. register must run before
 * Rust calls any slot, and uniffiFree ends a handle's life by removing its map entry.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer

/**
 * Holds one singleton per vtable slot; these objects keep no state of their own, so one instance
 * serves every handle and every concurrent call, with all per-call data arriving through the
 * callback parameters.
 */
internal object uniffiCallbackInterfaceConsumerConnectionsWrapper {

    // Put the implementation in an object so we don't pollute the top-level namespace
    internal object `initialize` : UniffiCallbackInterfaceConsumerConnectionsWrapperMethod0 {
        /**
         * producerId is lifted as a string, config and dispatch into the connections config and
         * the dispatcher.
         */
        override fun callback(
                uniffiHandle: Long,
                producerId: RustBuffer.ByValue,
                config: uniffi.peer_core.RustBuffer.ByValue,
                dispatch: Pointer,
                uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            // The object is looked up as soon as Rust invokes the slot, before any suspended work
            // starts, so the lambdas below capture the resolved object rather than the handle.
            val uniffiObj =
                    FfiConverterTypeConsumerConnectionsWrapper.handleMap.get(uniffiHandle)
            // Only built here, not run: the call happens when uniffiTraitInterfaceCallAsync
            // invokes the lambda, and its Unit result is what uniffiHandleSuccess receives.
            val makeCall = suspend {
                // The raw buffers are passed through untouched; turning them into Kotlin values is
                // left to initializeMakeCall.
                initializeMakeCall(uniffiObj, producerId, config, dispatch)
            }
            // Reports success with a freshly constructed call status; write() copies the JNA
            // structure's Kotlin-side fields into its native memory before the callback reads it.
            // The same uniffiCallbackData is passed back so Rust can match this completion to the
            // call it started.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult =
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                UniffiRustCallStatus.ByValue(),
                        )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            // Forwards the status supplied by uniffiTraitInterfaceCallAsync unchanged, so whatever
            // error code and buffer it holds reach Rust as the outcome of this call.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                callStatus,
                        ),
                )
            }
            // The callback itself returns Unit, so the value uniffiTraitInterfaceCallAsync returns
            // for this call reaches Rust only by being stored into the out-parameter the caller
            // provided.
            uniffiOutReturn.uniffiSetValue(
                    uniffiTraitInterfaceCallAsync(
                            makeCall = makeCall,
                            handleSuccess = uniffiHandleSuccess,
                            handleError = uniffiHandleError,
                    ),
            )
        }
    }

    /**
     * Slot 1 of the vtable, matching the Method1 interface it implements.
     */
    internal object `initiateNegotiationWithConsumer` : UniffiCallbackInterfaceConsumerConnectionsWrapperMethod1 {
        /**
         * Takes only the consumer id; the outcome is reported later through uniffiFutureCallback,
         * never as a return value.
         */
        override fun callback(
                uniffiHandle: Long,
                consumerId: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj =
                    FfiConverterTypeConsumerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // The id is lifted from its buffer with FfiConverterString inside the lambda, so
                // the conversion runs when the call runs, not when the slot is invoked.
                uniffiObj.`initiateNegotiationWithConsumer`(
                        FfiConverterString.lift(consumerId),
                )
            }
            // Same shape as every success handler here: for a Unit method an empty status is the
            // whole result.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult =
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                UniffiRustCallStatus.ByValue(),
                        )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                callStatus,
                        ),
                )
            }
            // Stores the returned value for Rust exactly as in slot 0.
            uniffiOutReturn.uniffiSetValue(
                    uniffiTraitInterfaceCallAsync(
                            makeCall = makeCall,
                            handleSuccess = uniffiHandleSuccess,
                            handleError = uniffiHandleError,
                    ),
            )
        }
    }

    /**
     * Slot 2. The candidate arrives as a uniffi.peer_core RustBuffer, a different type from the
     * local RustBuffer carrying the sender id.
     */
    internal object `receiveIceCandidate` : UniffiCallbackInterfaceConsumerConnectionsWrapperMethod2 {
        override fun callback(
                uniffiHandle: Long,
                senderId: RustBuffer.ByValue,
                candidate: uniffi.peer_core.RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj =
                    FfiConverterTypeConsumerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // Both raw buffers go to receiveIceCandidateMakeCall, which does any lifting.
                receiveIceCandidateMakeCall(uniffiObj, senderId, candidate)
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult =
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                UniffiRustCallStatus.ByValue(),
                        )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            // Errors are forwarded with their status untouched, as in the other slots.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                callStatus,
                        ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                    uniffiTraitInterfaceCallAsync(
                            makeCall = makeCall,
                            handleSuccess = uniffiHandleSuccess,
                            handleError = uniffiHandleError,
                    ),
            )
        }
    }

    /**
     * Slot 3, shaped like slot 2, with an answer buffer in place of a candidate.
     */
    internal object `receiveAnswer` : UniffiCallbackInterfaceConsumerConnectionsWrapperMethod3 {
        override fun callback(
                uniffiHandle: Long,
                senderId: RustBuffer.ByValue,
                answer: uniffi.peer_core.RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj =
                    FfiConverterTypeConsumerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // Sender id and answer are handed over unconverted, like the candidate in slot 2.
                receiveAnswerMakeCall(uniffiObj, senderId, answer)
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult =
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                UniffiRustCallStatus.ByValue(),
                        )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                callStatus,
                        ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                    uniffiTraitInterfaceCallAsync(
                            makeCall = makeCall,
                            handleSuccess = uniffiHandleSuccess,
                            handleError = uniffiHandleError,
                    ),
            )
        }
    }

    /**
     * Slot 4. The ids are lifted as strings and the payload as bytes.
     */
    internal object `sendToConsumer` : UniffiCallbackInterfaceConsumerConnectionsWrapperMethod4 {
        /**
         * All three buffers are of the local RustBuffer type, yet they are still passed raw to
         * sendToConsumerMakeCall instead of being lifted inline.
         */
        override fun callback(
                uniffiHandle: Long,
                consumerId: RustBuffer.ByValue,
                channelLabel: RustBuffer.ByValue,
                data: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            // Resolved before the call starts, as in the other slots.
            val uniffiObj =
                    FfiConverterTypeConsumerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                sendToConsumerMakeCall(uniffiObj, consumerId, channelLabel, data)
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult =
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                UniffiRustCallStatus.ByValue(),
                        )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                callStatus,
                        ),
                )
            }
            // The out-parameter receives the value from uniffiTraitInterfaceCallAsync, as in every
            // slot.
            uniffiOutReturn.uniffiSetValue(
                    uniffiTraitInterfaceCallAsync(
                            makeCall = makeCall,
                            handleSuccess = uniffiHandleSuccess,
                            handleError = uniffiHandleError,
                    ),
            )
        }
    }

    /**
     * Slot 5, the last method slot; like slot 1 it takes a single consumer id and lifts it inline.
     */
    internal object `closeConnection` : UniffiCallbackInterfaceConsumerConnectionsWrapperMethod5 {
        override fun callback(
                uniffiHandle: Long,
                consumerId: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj =
                    FfiConverterTypeConsumerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // The lifted id is the only argument, and the Unit result goes straight to
                // uniffiHandleSuccess.
                uniffiObj.`closeConnection`(
                        FfiConverterString.lift(consumerId),
                )
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult =
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                UniffiRustCallStatus.ByValue(),
                        )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            // On failure Rust receives the supplied status rather than an empty one.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        UniffiForeignFutureStructVoid.UniffiByValue(
                                callStatus,
                        ),
                )
            }
            uniffiOutReturn.uniffiSetValue(
                    uniffiTraitInterfaceCallAsync(
                            makeCall = makeCall,
                            handleSuccess = uniffiHandleSuccess,
                            handleError = uniffiHandleError,
                    ),
            )
        }
    }

    // The object is used to free the handle map entry.
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        /**
         * Called with a handle once the Rust side releases it; after removal the map no longer
         * holds an entry for that handle, so it must not be passed to any slot again.
         */
        override fun callback(handle: Long) {
            FfiConverterTypeConsumerConnectionsWrapper.handleMap.remove(handle)
        }
    }

    // The method calls on the callback interface
    internal var vtable =
            UniffiVTableCallbackInterfaceConsumerConnectionsWrapper.UniffiByValue(
                    `initialize`,
                    `initiateNegotiationWithConsumer`,
                    `receiveIceCandidate`,
                    `receiveAnswer`,
                    `sendToConsumer`,
                    `closeConnection`,
                    uniffiFree,
            )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        // Passes the vtable by value to the native init function. The vtable field keeps the
        // structure and its callback objects referenced from Kotlin, which JNA needs for callbacks
        // that native code may call later. The constructor arguments are positional, so each
        // object must stay in the slot whose Method number it implements, with uniffiFree last.
        lib.uniffi_peer_core_native_fn_init_callback_vtable_consumerconnectionswrapper(vtable)
    }
}
