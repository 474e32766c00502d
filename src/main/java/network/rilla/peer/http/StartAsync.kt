/*
 * Runs connection processing and connection listening as two sibling coroutines, and suspends
 * until both finish.
 */
package network.rilla.peer.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ProxyServer.startAsync() {
    withContext(Dispatchers.IO) {
        launch {
            processConnections()
        }
        launch {
            listenForConnections()
        }
    }
}
