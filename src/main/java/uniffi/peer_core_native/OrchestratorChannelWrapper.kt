package uniffi.peer_core_native

/**
 * The connection to the orchestrator that the native core drives: initialize hands over the
 * listeners that receive its events.
 */
interface OrchestratorChannelWrapper {
    /**
     * The test registers onConnected, onDisconnected, onError and onMessage; this channel reports
     * its events through them.
     */
    suspend fun `initialize`(`listeners`: OrchestratorChannelListenersWrapper)
    suspend fun `send`(`message`: String)
    suspend fun `closeConnection`()

    companion object
}
