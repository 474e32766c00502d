package uniffi.peer_core_native

import com.sun.jna.Pointer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import uniffi.peer_core.FfiConverterTypeGlobalEvent
import uniffi.peer_core.FfiConverterTypeRequestUrlArgs
import uniffi.peer_core.FfiConverterTypeRequestUrlResponse
import uniffi.peer_core.GlobalEvent
import uniffi.peer_core.RequestUrlArgs
import uniffi.peer_core.RequestUrlResponse

open class PeerCoreWrapper: Disposable, AutoCloseable, PeerCoreWrapperInterface
{

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Takes ownership of the handle: it is freed exactly once, either by destroy once calls drain
    // or by the cleaner after this object becomes unreachable.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // Any method that needs the pointer fails at the non-null assertion in uniffiClonePointer.
        this.pointer = null
        // The pointer here is the null field, so the clean action has nothing to free and running
        // it does no Rust call.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

constructor(`sessionId`: kotlin.String, `dsn`: kotlin.UInt, `networkRegionId`: kotlin.String?, `orchestratorChannel`: OrchestratorChannelWrapper, `originConnection`: OriginConnectionWrapper, `producerConnections`: ProducerConnectionsWrapper, `consumerConnections`: ConsumerConnectionsWrapper) :
    this(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_constructor_peercorewrapper_new(
        FfiConverterString.lower(`sessionId`),FfiConverterUInt.lower(`dsn`),FfiConverterOptionalString.lower(`networkRegionId`),FfiConverterTypeOrchestratorChannelWrapper.lower(`orchestratorChannel`),FfiConverterTypeOriginConnectionWrapper.lower(`originConnection`),FfiConverterTypeProducerConnectionsWrapper.lower(`producerConnections`),FfiConverterTypeConsumerConnectionsWrapper.lower(`consumerConnections`),_status)
}
    )

    /**
     * Marks the object as destroyed; the underlying Rust object is freed once
     * no calls are in flight. Calling any other method afterwards will throw.
     */override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Only the first destroy reaches this decrement, so the base reference is released
            // once; a repeated destroy or close does nothing.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Synchronized only serialises concurrent close calls; destroy is already idempotent through
    // the flag.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the object's own reference; destroy drops that one, and every in-flight call
    // holds one more. With two calls running, destroy leaves 2, and the last call to finish takes
    // it to 0 and frees the handle.
    private val callCounter = AtomicLong(1)

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the base reference is gone and clean has run or is about to, so the
            // pointer must not be handed out.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuse rather than wrap to a negative count, which would break the zero check that
            // decides when to free.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Each call runs on a fresh clone of the handle, so the Rust side holds its own
            // reference for the call's duration; the counter only guards against the original
            // being freed before the clone is taken.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer only comes from the fake-object constructor, so nothing is freed in
            // that case.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_free_peercorewrapper(ptr, status)
                }
            }
        }
    }

    // Callers own the returned clone and must pass it to Rust, which consumes it; calling this
    // after destroy may use a freed handle, so go through callWithPointer.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_clone_peercorewrapper(pointer!!, status)
        }
    }

    // The handle is cloned and the counter released as soon as the future is created, so the
    // future keeps the Rust object alive independently of this wrapper.
    override suspend fun `destroyAndWait`() {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_peercorewrapper_destroy_and_wait(
                thisPtr,
                
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
        // lift function
        { it },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }

    override fun `dispatch`(`event`: GlobalEvent) {
            callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_peercorewrapper_dispatch(
        it,
        FfiConverterTypeGlobalEvent.lower(`event`),_status)
}
    }
    }

    @Throws(RequestUrlException::class)override suspend fun `requestUrl`(`args`: RequestUrlArgs): RequestUrlResponse {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_peercorewrapper_request_url(
        it,
        FfiConverterTypeRequestUrlArgs.lower(`args`),
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_rust_buffer(future, callback, continuation) },
        // The result is handed to a converter from uniffi.peer_core, so the buffer is rewrapped in that module's type
        { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_rust_buffer(future, continuation).let {
            // Capacity and length are widened to unsigned longs; the data pointer is passed
            // through, not copied.
            uniffi.peer_core.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data)
        } },
        { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeRequestUrlResponse.lift(it) },
        // Error FFI converter
        RequestUrlException.ErrorHandler,
    )
    }

    @Throws(PeerCoreStartupException::class)override suspend fun `start`() {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_peercorewrapper_start(
                thisPtr,
                
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
        // lift function
        { it },
        // Error FFI converter
        PeerCoreStartupException.ErrorHandler,
    )
    }

    // Resolves to null when no event matching the predicate arrives before the timeout in
    // milliseconds.
    override suspend fun `unsafeWaitFor`(`pred`: WaitForPredicate, `timeoutMs`: kotlin.UInt): GlobalEvent? {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_peercorewrapper_unsafe_wait_for(
                thisPtr,
                FfiConverterTypeWaitForPredicate.lower(`pred`),FfiConverterUInt.lower(`timeoutMs`),
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalTypeGlobalEvent.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }

    companion object {
    


    }
    

}
