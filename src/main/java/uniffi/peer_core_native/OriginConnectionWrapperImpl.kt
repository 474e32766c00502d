package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Kotlin handle to a native OriginConnectionWrapper; the native object is freed exactly once, when
 * the counter reaches zero via destroy or the cleaner.
 */
open class OriginConnectionWrapperImpl: Disposable, AutoCloseable, OriginConnectionWrapper
{

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the reference held by this object itself; each in-flight call adds one more.
    private val callCounter = AtomicLong(1)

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
        this.pointer = null
        // The property was just set to null, so the clean action has nothing to free.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is still running, the counter stays above zero and that call's final
                // decrement frees the object instead.
                cleanable.clean()
            }
        }
    }

    // Delegates to destroy, which already allows only one effective call.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE so the counter can never wrap to a negative
            // value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Passes a fresh clone of the pointer, so the block works on its own native reference
            // rather than the stored one.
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
            // A null pointer from the fake constructor means nothing is freed.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_free_originconnectionwrapper(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_clone_originconnectionwrapper(pointer!!, status)
        }
    }

    
    @Throws(OriginHttpResponseErrorNative::class)
    override suspend fun fetch(url: kotlin.String) : OriginHttpResponseNative {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_originconnectionwrapper_fetch(
                    it,
                    FfiConverterString.lower(url),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_peer_core_native_rust_future_free_rust_buffer(future) },
            // lift function
            { 
                // Converts the completed buffer into an OriginHttpResponseNative; errors go
                // through ErrorHandler instead.
                FfiConverterTypeOriginHTTPResponseNative.lift(it)
            },
            // Error FFI converter
            OriginHttpResponseErrorNative.ErrorHandler,
        )
    }
    

    companion object
    
}
