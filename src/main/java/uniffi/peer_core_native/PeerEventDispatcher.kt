package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.peer_core.FfiConverterTypePeerEvent
import uniffi.peer_core.PeerEvent

/**
 * Wraps a native object pointer. Its lifetime is reference-counted by callCounter and released
 * through the cleaner, either on destroy/close or when this wrapper becomes unreachable.
 */
open class PeerEventDispatcher : Disposable, AutoCloseable, PeerEventDispatcherInterface {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the ownership reference that destroy() gives up. Each call in flight adds 1,
     * and the native free runs only when the count reaches 0.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleaner frees the native object if this wrapper is garbage-collected without
        // destroy() having been called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object that is not connected to any Rust object. Any attempt to
     * actually use an object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The pointer here is null, so the clean action does nothing. Any call fails at the
        // `pointer!!` in uniffiClonePointer.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // When calls are still running, the count stays above 0, and the last finishing
                // call frees the object instead.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // A repeated or concurrent close is harmless, because destroy() only acts on the first
        // call.
        this.destroy()
    }

    /**
     * Runs block with a cloned pointer and holds a count for the duration, so destroy() cannot
     * free the object mid-call.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means destroy() has already released the last reference. Incrementing
            // from 0 would resurrect a freed object.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets a clone of the pointer, not the stored pointer itself.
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
    private class UniffiCleanAction(
        private val pointer: Pointer?,
    ) : Runnable {
        override fun run() {
            // A null pointer, from the NoPointer constructor, skips the native free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_free_peereventdispatcher(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_clone_peereventdispatcher(pointer!!, status)
        }
    }

    /**
     * The event is lowered to its FFI form before the native call, inside the pointer-keeping
     * scope.
     */
    override fun dispatch(`event`: PeerEvent)  =
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_peereventdispatcher_dispatch(it,
                    FfiConverterTypePeerEvent.lower(`event`),status)
            }
        }

    companion object
}
