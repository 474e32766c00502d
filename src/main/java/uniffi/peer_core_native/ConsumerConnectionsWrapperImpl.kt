/*
 * Wraps a native consumer-connections handle and forwards each suspend method to a matching native
 * function, lowering the Kotlin arguments through the FfiConverter objects and awaiting the
 * returned future with uniffiRustCallAsync. The handle's lifetime is tracked by callCounter: the
 * object itself holds one count from construction, and each call through callWithPointer adds one
 * for as long as it needs the pointer. destroy or close drops the object's own count once, and
 * whichever decrement reaches zero runs cleanable.clean, which frees the native object through
 * UniffiCleanAction. After that, any further call throws IllegalStateException.
 */
package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.peer_core.AnswerInit
import uniffi.peer_core.ConnectionsConfig
import uniffi.peer_core.FfiConverterTypeAnswerInit
import uniffi.peer_core.FfiConverterTypeConnectionsConfig
import uniffi.peer_core.FfiConverterTypeRTCIceCandidateInit
import uniffi.peer_core.RtcIceCandidateInit

/**
 * Disposable.destroy and AutoCloseable.close both lead to the same single release of the initial
 * count.
 */
public open class ConsumerConnectionsWrapperImpl : Disposable, AutoCloseable, ConsumerConnectionsWrapper {
    /**
     * Null only when built through the NoPointer constructor; uniffiClonePointer then throws on
     * the `!!`.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes sure the object's own count is released at most once, however many times destroy or
     * close is called.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference. For example, it is 1 when idle and 2 during a
     * call; a destroy during that call brings it to 1, and the call's final decrement reaches 0
     * and frees the handle.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The clean action holds only the pointer, so this object stays out of its state.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor creates an object that is not connected to any Rust object.
     * Any attempt to actually use an object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here `pointer` resolves to the property just set to null, so the registered action's run
        // does nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Disconnect the object from the underlying Rust object.
     *
     * It can be called more than once, but once called, interacting with the object
     * causes an `IllegalStateException`.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs only when no call is in flight; otherwise the last call to finish in
                // callWithPointer does the freeing.
                cleanable.clean()
            }
        }
    }

    /**
     * Only serialises concurrent close calls; destroy's compareAndSet already stops a second
     * release.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Keeps the native object from being freed while block runs, and rethrows whatever block
     * throws after the count is restored.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the handle has already been freed, so the pointer must not be used.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // block is given a fresh clone from the native clone function, not the stored pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaches zero only if destroy ran while this call was in progress, so freeing
                // falls to this call.
                cleanable.clean()
            }
        }
    }

    /**
     * Each call makes one native clone call and fails on a null pointer before reaching native
     * code.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_clone_consumerconnectionswrapper(pointer!!, status)
        }
    }

    override suspend fun `initialize`(`producerId`: kotlin.String, `config`: ConnectionsConfig, `dispatch`: PeerEventDispatcher
    ) {
        // callWithPointer returns as soon as the native function hands back the future, so the
        // counter covers only the creation of the future, not the time spent awaiting it.
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_consumerconnectionswrapper_initialize(
                thisPtr,
                FfiConverterString.lower(`producerId`),FfiConverterTypeConnectionsConfig.lower(`config`),FfiConverterTypePeerEventDispatcher.lower(`dispatch`),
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
     * Same flow as initialize with a single lowered string argument; completion carries no value.
     */
    override suspend fun `initiateNegotiationWithConsumer`(`consumerId`: kotlin.String
)
         {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_consumerconnectionswrapper_initiate_negotiation_with_consumer(
                thisPtr,
                FfiConverterString.lower(`consumerId`),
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
     * Lowers the sender id and the candidate, then awaits a future that yields no value.
     */
    override suspend fun `receiveIceCandidate`(`senderId`: kotlin.String, `candidate`: RtcIceCandidateInit
    ) {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_consumerconnectionswrapper_receive_ice_candidate(
                thisPtr,
                FfiConverterString.lower(`senderId`),FfiConverterTypeRTCIceCandidateInit.lower(`candidate`),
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
     * Lowers the sender id and the answer; the poll, complete and free steps are the same
     * void-future functions as the other methods use.
     */
    override suspend fun `receiveAnswer`(`senderId`: kotlin.String, `answer`: AnswerInit
    ) {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_consumerconnectionswrapper_receive_answer(
                thisPtr,
                FfiConverterString.lower(`senderId`),FfiConverterTypeAnswerInit.lower(`answer`),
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
     * The byte array is lowered through FfiConverterByteArray next to the two string arguments, in
     * the order the native function takes them.
     */
    override suspend fun `sendToConsumer`(`consumerId`: kotlin.String, `channelLabel`: kotlin.String, `data`: kotlin.ByteArray
    ) {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_consumerconnectionswrapper_send_to_consumer(
                thisPtr,
                FfiConverterString.lower(`consumerId`),FfiConverterString.lower(`channelLabel`),FfiConverterByteArray.lower(`data`),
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
     * Affects only the given consumer id; this wrapper's own handle remains usable until destroy
     * or close.
     */
    override suspend fun `closeConnection`(`consumerId`: kotlin.String
)
         {
        return uniffiRustCallAsync(
        callWithPointer { thisPtr ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_consumerconnectionswrapper_close_connection(
                thisPtr,
                FfiConverterString.lower(`consumerId`),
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

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Called through cleanable.clean once the counter reaches zero.
         */
        override fun run() {
            // A null pointer from the NoPointer constructor skips the native free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_free_consumerconnectionswrapper(ptr, status)
                }
            }
        }
    }
}
