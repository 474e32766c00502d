package uniffi.peer_core

/**
 * 送信パス (Origin / Cache / Producer)
 */
sealed class DeliveredBy {
    
    /**
     * オリジン経由
     */
    object Origin : DeliveredBy()
    
    /**
     * キャッシュ経由
     */
    object Cache : DeliveredBy()
    
    /**
     * 特定 Producer 経由
     */
    data class Producer(
        val `v1`: ProducerId
    ) : DeliveredBy() {
        
        companion object
    }
    
    
    
    /**
     * Origin and Cache are singletons, so identity comparison suffices for them.
     */
    companion object
}
