package uniffi.peer_core_native

// Runs a clean-up action once an object is unreachable, or earlier through Cleanable.clean().
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    /**
     * The cleanup task runs once. It must not capture value, or value never becomes unreachable
     * and is never cleaned.
     */
    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        // The JNA cleaner is available on both Android and the JVM.
        fun create(): UniffiCleaner = object : UniffiCleaner {
            private val cleaner = com.sun.jna.internal.Cleaner.getCleaner()

            override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
                cleaner.register(value, cleanUpTask).let { c -> object : UniffiCleaner.Cleanable { override fun clean() = c.clean() } }
        }
    }
}
