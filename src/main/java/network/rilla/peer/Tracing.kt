/*
 * Initializes native tracing at most once; later calls, whatever their log level, do nothing.
 */
package network.rilla.peer

import uniffi.peer_core_native.initTracing

internal object Tracing {
    private var isInitialized = false

    fun init(logLevel: String?) {
        if (!isInitialized) {
            isInitialized = true
            initTracing(logLevel)
        }
    }
}
