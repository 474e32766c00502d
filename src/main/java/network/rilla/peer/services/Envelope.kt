/*
 * Pairs a channel name with the raw bytes received on it.
 */
package network.rilla.peer.services

data class Envelope(val channel: String, val raw: ByteArray)
