package uniffi.peer_core_native

// Objects that wrap a native handle and free it on destroy.
interface Disposable {
    /**
     * In OrchestratorChannelListenersWrapper, only the first call has any effect.
     */
    fun destroy()
}
