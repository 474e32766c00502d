package uniffi.peer_core_native

import com.sun.jna.Pointer
import com.sun.jna.ptr.ByteByReference

// The ForeignCallback that is passed to Rust.
internal object uniffiCallbackInterfaceProducerConnectionsWrapper {
    internal object initialize: UniffiCallbackInterfaceProducerConnectionsWrapperMethod0 {
        /**
         * Parameters typed uniffi.peer_core.RustBuffer come from the peer_core package, while the
         * others use this package's RustBuffer; each is lifted by the converter matching its type.
         */
        override fun callback(`uniffiHandle`: Long, `consumerId`: RustBuffer.ByValue,`config`: uniffi.peer_core.RustBuffer.ByValue,`dispatch`: Pointer, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            
            // The handle was issued by handleMap when the Kotlin object was lowered; get only
            // looks it up, so the object stays registered until uniffiFree removes it.
            val uniffiObj = FfiConverterTypeProducerConnectionsWrapper.handleMap.get(uniffiHandle)
            // The lifts run inside the suspend block, so they happen only when the async call
            // actually runs, and a lift failure is reported through the error path rather than
            // thrown from the callback.
            val makeCall = suspend {
                initializeMakeCall(uniffiObj, `consumerId`, `config`, `dispatch`)
            }
            // Runs once the suspend call completes; it reports a default (success) call status
            // back to Rust through uniffiFutureCallback with the uniffiCallbackData Rust supplied.
            val uniffiHandleSuccess = { _: Unit -> 
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                // Don't lower the return value, since we're just copying bytes.
                // e.g. the RustBuffer (if any) is still owned by the Rust code.
                // We still need to write to the other struct fields
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            // Errors from the call arrive as a filled call status, which is passed to Rust
            // unchanged so Rust can surface the failure on its future.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    )
                )
            }
            // The foreign future handle is written to uniffiOutReturn before this returns; Rust
            // uses it to track or cancel the pending call while the result is delivered later
            // through uniffiFutureCallback.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }
    /**
     * Unlike the other methods this one is synchronous: the result goes into uniffiOutReturn and
     * errors into uniffiCallStatus before the callback returns.
     */
    internal object hasAtLeastOneProducer: UniffiCallbackInterfaceProducerConnectionsWrapperMethod1 {
        override fun callback(`uniffiHandle`: Long,uniffiOutReturn: ByteByReference,uniffiCallStatus: UniffiRustCallStatus, ) {
            
            val uniffiObj = FfiConverterTypeProducerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`hasAtLeastOneProducer`()
            }
            // Booleans cross the boundary as a single byte, so the value is lowered before being
            // stored in the ByteByReference.
            val writeReturn = { value: Boolean -> 
                uniffiOutReturn.setValue(FfiConverterBoolean.lower(value))
            }
            // Runs makeCall and writes the return only on success; failures are recorded in
            // uniffiCallStatus instead of being thrown across the native boundary.
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    internal object negotiateConnectionOfferedByProducer: UniffiCallbackInterfaceProducerConnectionsWrapperMethod2 {
        override fun callback(`uniffiHandle`: Long,`senderId`: RustBuffer.ByValue,`description`: uniffi.peer_core.RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            
            val uniffiObj = FfiConverterTypeProducerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                negotiateConnectionOfferedByProducerMakeCall(uniffiObj, `senderId`, `description`)
            }
            val uniffiHandleSuccess = { _: Unit -> 
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                // Don't lower the return value, since we're just copying bytes.
                // e.g. the RustBuffer (if any) is still owned by the Rust code.
                // We still need to write to the other struct fields
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    )
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }
    internal object maybeSend: UniffiCallbackInterfaceProducerConnectionsWrapperMethod3 {
        override fun callback(`uniffiHandle`: Long,`channelLabel`: RustBuffer.ByValue,`data`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            
            val uniffiObj = FfiConverterTypeProducerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // The channel label is lifted as a string and the payload as bytes.
                maybeSendMakeCall(uniffiObj, `channelLabel`, `data`)
            }
            val uniffiHandleSuccess = { _: Unit -> 
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                // Don't lower the return value, since we're just copying bytes.
                // e.g. the RustBuffer (if any) is still owned by the Rust code.
                // We still need to write to the other struct fields
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    )
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }
    internal object receiveIceCandidate: UniffiCallbackInterfaceProducerConnectionsWrapperMethod4 {
        override fun callback(`uniffiHandle`: Long,`senderId`: RustBuffer.ByValue,`candidate`: uniffi.peer_core.RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            
            val uniffiObj = FfiConverterTypeProducerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                receiveIceCandidateMakeCall(uniffiObj, `senderId`, `candidate`)
            }
            val uniffiHandleSuccess = { _: Unit -> 
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                // Don't lower the return value, since we're just copying bytes.
                // e.g. the RustBuffer (if any) is still owned by the Rust code.
                // We still need to write to the other struct fields
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    )
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }
    internal object closeConnection: UniffiCallbackInterfaceProducerConnectionsWrapperMethod5 {
        override fun callback(`uniffiHandle`: Long,`producerId`: RustBuffer.ByValue, uniffiFutureCallback: UniffiForeignFutureCompleteVoid, uniffiCallbackData: Long, uniffiOutReturn: UniffiForeignFuture, ) {
            
            val uniffiObj = FfiConverterTypeProducerConnectionsWrapper.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // The producer id is lifted from a RustBuffer, the same encoding used for
                // consumerId and senderId in the other methods.
                closeConnectionMakeCall(uniffiObj, `producerId`)
            }
            val uniffiHandleSuccess = { _: Unit -> 
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                // Don't lower the return value, since we're just copying bytes.
                // e.g. the RustBuffer (if any) is still owned by the Rust code.
                // We still need to write to the other struct fields
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    )
                )
            }
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }
    /**
     * Called by Rust when it drops its last reference; removing the handle lets the Kotlin object
     * be collected. After this, any callback with the same handle would fail its handleMap lookup.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeProducerConnectionsWrapper.handleMap.remove(handle)
        }
    }

    /**
     * Field order must match the method order Rust expects in the vtable struct: initialize,
     * hasAtLeastOneProducer, negotiateConnectionOfferedByProducer, maybeSend, receiveIceCandidate,
     * closeConnection, then uniffiFree. Reordering would route calls to the wrong callback.
     */
    internal var vtable = UniffiVTableCallbackInterfaceProducerConnectionsWrapper.UniffiByValue(
        initialize,
        hasAtLeastOneProducer,
        negotiateConnectionOfferedByProducer,
        maybeSend,
        receiveIceCandidate,
        closeConnection,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Rust keeps this vtable and calls through it for every handle of this interface, so it
        // must be registered before any ProducerConnectionsWrapper is lowered to Rust.
        lib.uniffi_peer_core_native_fn_init_callback_vtable_producerconnectionswrapper(vtable)
    }
}
