/*
 * Binds the peer_core_native native library through JNA and exposes its exported C functions as
 * Kotlin methods with matching names and signatures. On first access, the companion's INSTANCE
 * loads the library twice. The first load goes through IntegrityCheckingUniffiLib to check the
 * contract version and API checksums. The second loads the full interface, then registers the five
 * callback interfaces and initializes the peer_core bindings. Object handles are Pointers managed
 * with clone and free functions, and synchronous calls report failure through a
 * UniffiRustCallStatus out-parameter; calls that return Long and take no status yield a future
 * handle, driven through the rust_future_* functions for its result type.
 */
package uniffi.peer_core_native

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.peer_core.uniffiEnsureInitialized

/**
 * JNA builds a proxy for this interface and routes each method to the native symbol of the same
 * name, so a renamed method or changed parameter type breaks the binding at runtime, not at
 * compile time.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy runs this block under a lock, so loading, checking and
         * registration finish at most once; if a step throws, the exception reaches the caller,
         * INSTANCE stays unset, and the next access runs the whole block again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "peer_core_native"
            // Verify the contract version and checksums before loading the full interface
            Native.load<IntegrityCheckingUniffiLib>(
                findLibraryName(componentName),
                IntegrityCheckingUniffiLib::class.java
            ).also { lib: IntegrityCheckingUniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // An exception from either check ends the block here, before the second load, so
                // no caller gets an interface to a library that failed them.
                uniffiCheckApiChecksums(lib)
            }
            // This also block is the last expression, so its receiver, the full UniffiLib, becomes
            // INSTANCE. The register calls and uniffiEnsureInitialized all run before the lazy
            // value is published, so no caller can reach a native method through INSTANCE before
            // they finish.
            Native.load<UniffiLib>(
                findLibraryName(componentName),
                UniffiLib::class.java
            ).also { lib: UniffiLib ->
                // No need to check the contract version and checksums, since
                // we already did that with `IntegrityCheckingUniffiLib` above.
                uniffiCallbackInterfaceConsumerConnectionsWrapper.register(lib)
                uniffiCallbackInterfaceOrchestratorChannelWrapper.register(lib)
                uniffiCallbackInterfaceOriginConnectionWrapper.register(lib)
                uniffiCallbackInterfaceProducerConnectionsWrapper.register(lib)
                uniffiCallbackInterfaceWaitForPredicate.register(lib)
                // Make sure the peer_core bindings are initialized as well
                uniffiEnsureInitialized()
            }
        }
        /**
         * Has its own lazy, so it is created on its first access, independent of whether INSTANCE
         * has been loaded.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }


    /**
     * clone returns another Pointer to the same native object and free releases one; every object
     * type below has this pair, and both report failure through uniffi_out_err.
     */
    fun uniffi_peer_core_native_fn_clone_consumerconnectionswrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_consumerconnectionswrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * Gives the native side a struct of function pointers so this interface can be implemented in
     * Kotlin; four other interfaces below have the same function.
     */
    fun uniffi_peer_core_native_fn_init_callback_vtable_consumerconnectionswrapper(`vtable`: UniffiVTableCallbackInterfaceConsumerConnectionsWrapper, 
    ): Unit
    /**
     * No status parameter and a Long result mark this as asynchronous: the Long is a future handle
     * to drive with the matching rust_future_* family. config is typed with peer_core's
     * RustBuffer, the other buffers with this package's, and the two types are not
     * interchangeable.
     */
    fun uniffi_peer_core_native_fn_method_consumerconnectionswrapper_initialize(`ptr`: Pointer,`producerId`: RustBuffer.ByValue,`config`: uniffi.peer_core.RustBuffer.ByValue,`dispatch`: Pointer,
    ): Long
    fun uniffi_peer_core_native_fn_method_consumerconnectionswrapper_initiate_negotiation_with_consumer(`ptr`: Pointer,`consumerId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_consumerconnectionswrapper_receive_ice_candidate(`ptr`: Pointer,`senderId`: RustBuffer.ByValue,`candidate`: uniffi.peer_core.RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_consumerconnectionswrapper_receive_answer(`ptr`: Pointer,`senderId`: RustBuffer.ByValue,`answer`: uniffi.peer_core.RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_consumerconnectionswrapper_send_to_consumer(`ptr`: Pointer,`consumerId`: RustBuffer.ByValue,`channelLabel`: RustBuffer.ByValue,`data`: RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_consumerconnectionswrapper_close_connection(`ptr`: Pointer,`consumerId`: RustBuffer.ByValue,
    ): Long
    /**
     * This type has neither a constructor nor a vtable function in this interface; its four on_*
     * methods run synchronously and report failure through uniffi_out_err.
     */
    fun uniffi_peer_core_native_fn_clone_orchestratorchannellistenerswrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_orchestratorchannellistenerswrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_connected(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_disconnected(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_error(`ptr`: Pointer,`error`: uniffi.peer_core.RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_message(`ptr`: Pointer,`message`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_clone_orchestratorchannelwrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_orchestratorchannelwrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_init_callback_vtable_orchestratorchannelwrapper(`vtable`: UniffiVTableCallbackInterfaceOrchestratorChannelWrapper, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_orchestratorchannelwrapper_initialize(`ptr`: Pointer,`listeners`: Pointer,
    ): Long
    fun uniffi_peer_core_native_fn_method_orchestratorchannelwrapper_send(`ptr`: Pointer,`message`: RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_orchestratorchannelwrapper_close_connection(`ptr`: Pointer,
    ): Long
    fun uniffi_peer_core_native_fn_clone_originconnectionwrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_originconnectionwrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_init_callback_vtable_originconnectionwrapper(`vtable`: UniffiVTableCallbackInterfaceOriginConnectionWrapper, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_originconnectionwrapper_fetch(`ptr`: Pointer,`url`: RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_clone_peercorewrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_peercorewrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * This is the only constructor here; it runs synchronously and returns a Pointer to the new
     * object. dsn crosses as a 32-bit Int, and the four trailing Pointers are handles for the
     * channel, origin and connection objects.
     */
    fun uniffi_peer_core_native_fn_constructor_peercorewrapper_new(`sessionId`: RustBuffer.ByValue,`dsn`: Int,`networkRegionId`: RustBuffer.ByValue,`orchestratorChannel`: Pointer,`originConnection`: Pointer,`producerConnections`: Pointer,`consumerConnections`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_method_peercorewrapper_destroy_and_wait(`ptr`: Pointer,
    ): Long
    /**
     * Unlike start, request_url, destroy_and_wait and unsafe_wait_for, which return future
     * handles, dispatch runs synchronously and fails through uniffi_out_err.
     */
    fun uniffi_peer_core_native_fn_method_peercorewrapper_dispatch(`ptr`: Pointer,`event`: uniffi.peer_core.RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_peercorewrapper_request_url(`ptr`: Pointer,`args`: uniffi.peer_core.RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_peercorewrapper_start(`ptr`: Pointer,
    ): Long
    /**
     * timeoutMs is a signed 32-bit Int, so the largest timeout it can carry is 2147483647.
     */
    fun uniffi_peer_core_native_fn_method_peercorewrapper_unsafe_wait_for(`ptr`: Pointer,`pred`: Pointer,`timeoutMs`: Int,
    ): Long
    fun uniffi_peer_core_native_fn_clone_peereventdispatcher(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_peereventdispatcher(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_peereventdispatcher_dispatch(`ptr`: Pointer,`event`: uniffi.peer_core.RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_clone_producerconnectionswrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_producerconnectionswrapper(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_init_callback_vtable_producerconnectionswrapper(`vtable`: UniffiVTableCallbackInterfaceProducerConnectionsWrapper, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_producerconnectionswrapper_initialize(`ptr`: Pointer,`consumerId`: RustBuffer.ByValue,`config`: uniffi.peer_core.RustBuffer.ByValue,`dispatch`: Pointer,
    ): Long
    /**
     * The only synchronous method of this type; the Byte carries a yes-or-no answer that the
     * Kotlin side converts.
     */
    fun uniffi_peer_core_native_fn_method_producerconnectionswrapper_has_at_least_one_producer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun uniffi_peer_core_native_fn_method_producerconnectionswrapper_negotiate_connection_offered_by_producer(`ptr`: Pointer,`senderId`: RustBuffer.ByValue,`description`: uniffi.peer_core.RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_producerconnectionswrapper_maybe_send(`ptr`: Pointer,`channelLabel`: RustBuffer.ByValue,`data`: RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_producerconnectionswrapper_receive_ice_candidate(`ptr`: Pointer,`senderId`: RustBuffer.ByValue,`candidate`: uniffi.peer_core.RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_method_producerconnectionswrapper_close_connection(`ptr`: Pointer,`producerId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_peer_core_native_fn_clone_waitforpredicate(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    fun uniffi_peer_core_native_fn_free_waitforpredicate(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_peer_core_native_fn_init_callback_vtable_waitforpredicate(`vtable`: UniffiVTableCallbackInterfaceWaitForPredicate, 
    ): Unit
    fun uniffi_peer_core_native_fn_method_waitforpredicate_predicate(`ptr`: Pointer,`event`: uniffi.peer_core.RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    /**
     * A free function bound to no object; it takes the level as a buffer of this package's type
     * and runs synchronously.
     */
    fun uniffi_peer_core_native_fn_func_init_tracing(`level`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * These four functions manage buffers owned by the native allocator. alloc creates a buffer of
     * size bytes, from_bytes copies a ForeignBytes view into a new native buffer, and free
     * releases one. reserve returns a buffer with room for additional more bytes, and only the
     * returned buffer may be used after the call.
     */
    fun ffi_peer_core_native_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_peer_core_native_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_peer_core_native_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun ffi_peer_core_native_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Thirteen families follow, one per result type: u8 through f64, pointer, rust_buffer and
     * void. Each has poll, cancel, free and complete. poll hands native code a callback, which it
     * invokes with callbackData and a poll result; once ready, complete yields the value or fills
     * uniffi_out_err, and free releases the handle. Unsigned results share the signed Kotlin type
     * of the same width, so a u8 of 200 arrives as the Byte -56.
     */
    fun ffi_peer_core_native_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    /**
     * cancel asks the native future to stop; the handle still has to be released with free
     * afterwards.
     */
    fun ffi_peer_core_native_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_u8(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun ffi_peer_core_native_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun ffi_peer_core_native_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_u16(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Short
    fun ffi_peer_core_native_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Short
    fun ffi_peer_core_native_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_u32(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Int
    fun ffi_peer_core_native_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Int
    fun ffi_peer_core_native_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_u64(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    fun ffi_peer_core_native_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    fun ffi_peer_core_native_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Float
    fun ffi_peer_core_native_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Double
    /**
     * Futures that resolve to a native object hand back its Pointer from complete.
     */
    fun ffi_peer_core_native_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_pointer(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer
    /**
     * complete returns the result in this package's RustBuffer type.
     */
    fun ffi_peer_core_native_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_peer_core_native_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_peer_core_native_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * The void complete returns no value, but it still has to be called so that an error or panic
     * reaches uniffi_out_err.
     */
    fun ffi_peer_core_native_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
}
