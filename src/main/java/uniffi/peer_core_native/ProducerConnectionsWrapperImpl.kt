/*
 * Wraps a native producer-connections object held through a JNA pointer and exposes its operations
 * as Kotlin calls. Every method runs through callWithPointer, which raises a shared call counter,
 * passes a cloned pointer to a native function and lowers the counter afterwards. destroy removes
 * the initial count of 1, and whichever decrement reaches zero runs the registered cleaner, which
 * frees the native object. The suspending methods hand the returned native future to
 * uniffiRustCallAsync with void poll, complete and free functions, so they suspend until the
 * native side finishes and then return Unit; hasAtLeastOneProducer instead calls synchronously and
 * lifts a boolean.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.peer_core.ConnectionsConfig
import uniffi.peer_core.FfiConverterTypeConnectionsConfig
import uniffi.peer_core.FfiConverterTypeOfferInit
import uniffi.peer_core.FfiConverterTypeRTCIceCandidateInit
import uniffi.peer_core.OfferInit
import uniffi.peer_core.RtcIceCandidateInit

open class ProducerConnectionsWrapperImpl : Disposable, AutoCloseable, ProducerConnectionsWrapper {

    /**
     * This constructor can be used to instantiate a fake object. Any attempt to
     * actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The cleaner is registered with a null pointer here, so its action finds nothing to free
        // when it runs.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registering against this lets the cleaner run the free action even if destroy is never
        // called and the wrapper becomes unreachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?

    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Starts at 1 for the owner's reference and gains 1 for each call in flight; for example, one
     * running call makes it 2, destroy lowers it to 1, and when the call ends it drops to 0 and
     * the native object is freed.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Keeps destroy's decrement to a single one, so repeated destroy or close calls cannot take
     * away counts still held by running calls.
     */
    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in flight; otherwise the last finishing call in
                // callWithPointer performs the clean.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Delegating to destroy lets use blocks and try-with-resources end the native lifetime
        // through the same counter.
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative value, which would break the zero test that
            // marks the object as destroyed.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives the pointer returned by the native clone function, not the stored
            // pointer itself, and it is obtained while this call's count is held.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this call was active, this decrement reaches zero and frees
                // the object after the call returns.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Skips the native free when the pointer is null, as with the NoPointer constructor.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_free_producerconnectionswrapper(ptr, status)
                }
            }
        }
    }

    /**
     * Because of the non-null assertion, this throws NullPointerException on an instance built
     * with NoPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_clone_producerconnectionswrapper(pointer!!, status)
        }
    }

    override suspend fun `initialize`(`consumerId`: kotlin.String, `config`: ConnectionsConfig, `dispatch`: PeerEventDispatcher)
        
    {
        // callWithPointer covers only the native call that returns the future handle; the counter
        // is lowered before uniffiRustCallAsync starts polling that future.
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_producerconnectionswrapper_initialize(
                it,
                FfiConverterString.lower(`consumerId`),FfiConverterTypeConnectionsConfig.lower(`config`),FfiConverterTypePeerEventDispatcher.lower(`dispatch`)
            )
        },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }

    
    /**
     * The native result is converted by FfiConverterBoolean.lift after callWithPointer has already
     * released its count.
     */
    override fun `hasAtLeastOneProducer`(): kotlin.Boolean {
            return FfiConverterBoolean.lift(
    callWithPointer {
    // The status object is passed as the last native argument, after the cloned pointer.
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_producerconnectionswrapper_has_at_least_one_producer(
                it,  _status)
}
    }
    )
    }
    

    
    /**
     * The sender id string and offer are lowered to their native forms before the future is
     * created, and completion yields Unit.
     */
    override suspend fun `negotiateConnectionOfferedByProducer`(`senderId`: kotlin.String, `description`: OfferInit)
        
    {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_producerconnectionswrapper_negotiate_connection_offered_by_producer(
                it,
                FfiConverterString.lower(`senderId`),FfiConverterTypeOfferInit.lower(`description`)
            )
        },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }

    
    /**
     * The channel label and byte array are both lowered into native buffers; the void lift returns
     * Unit whatever the native side did with the data.
     */
    override suspend fun `maybeSend`(`channelLabel`: kotlin.String, `data`: kotlin.ByteArray)
        
    {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_producerconnectionswrapper_maybe_send(
                it,
                FfiConverterString.lower(`channelLabel`),FfiConverterByteArray.lower(`data`)
            )
        },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }

    
    /**
     * The sender id and ICE candidate are lowered with their converters and passed to the native
     * method in that order after the pointer.
     */
    override suspend fun `receiveIceCandidate`(`senderId`: kotlin.String, `candidate`: RtcIceCandidateInit)
        
    {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_producerconnectionswrapper_receive_ice_candidate(
                it,
                FfiConverterString.lower(`senderId`),FfiConverterTypeRTCIceCandidateInit.lower(`candidate`)
            )
        },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }

    
    /**
     * Takes only the producer id string; like the other suspending methods, it completes with
     * Unit.
     */
    override suspend fun `closeConnection`(`producerId`: kotlin.String)
        
    {
        return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_producerconnectionswrapper_close_connection(
                it,
                FfiConverterString.lower(`producerId`)
            )
        },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_void(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_void(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_void(future) },
                // lift function
                { Unit },
                
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
    }

    

    
    companion object
    
}
