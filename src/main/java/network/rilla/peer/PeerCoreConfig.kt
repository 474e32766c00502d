/*
 * Bundles the identifiers, connection objects and optional log level that PeerCore reads once,
 * when it is constructed.
 */
package network.rilla.peer

import uniffi.peer_core.Dsn
import uniffi.peer_core.NetworkRegionId

data class PeerCoreConfig(
    var dsn: Dsn,
    val sessionId: String,
    val networkRegionId: NetworkRegionId?,
    val orchestratorChannel: OrchestratorChannel,
    val originConnection: OriginConnection,
    val producerConnections: ProducerConnections,
    val consumerConnections: ConsumerConnections,
    val logLevel: String?,
)
