package uniffi.peer_core_native

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.peer_core.FfiConverterTypeOrchestratorChannelError
import uniffi.peer_core.OrchestratorChannelError

/**
 * Native listeners handed to OrchestratorChannelWrapper.initialize; each call reports one event of
 * the orchestrator connection to the native core. Freed like PeerEventDispatcher.
 */
open class OrchestratorChannelListenersWrapper : Disposable, AutoCloseable {
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * The count starts at 1 for the owner, and each in-flight call adds one. For example: create
     * 1, call begins 2, destroy 1, call ends 0, then the pointer is freed.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object that is not connected to any Rust object. Any attempt to
     * actually use an object constructed this way will fail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer is null here, so the registered clean action does nothing when run.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // With no call in flight, destroy frees at once. Otherwise the last call to finish
                // frees.
                cleanable.clean()
            }
        }
    }

    /**
     * close just delegates to destroy, which allows AutoCloseable use in a use block.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // 0 means freed. The counter never rises again from 0, so no call can start after the
            // free.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Reaching Long.MAX_VALUE would wrap to negative on increment and break the zero test.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Each call receives a clone from uniffiClonePointer rather than the owned pointer
            // itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran during this call, this decrement reaches 0 and triggers the free.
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
            // A null pointer, as in the NoPointer case, skips the native free entirely.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_free_orchestratorchannellistenerswrapper(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_peer_core_native_fn_clone_orchestratorchannellistenerswrapper(pointer!!, status)
        }
    }

    open fun `onConnected`() =
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_connected(it, status)
            }
        }

    open fun `onDisconnected`() =
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_disconnected(it, status)
            }
        }

    open fun `onError`(`error`: OrchestratorChannelError) =
        callWithPointer {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_error(it,
                    FfiConverterTypeOrchestratorChannelError.lower(`error`),status)
            }
        }

    open fun `onMessage`(`message`: kotlin.String) =
        callWithPointer {
            // The message becomes a new RustBuffer of UTF-8. A lone surrogate throws before the
            // native call, and callWithPointer still decrements.
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_message(it,
                    FfiConverterString.lower(`message`),status)
            }
        }

    companion object
}
