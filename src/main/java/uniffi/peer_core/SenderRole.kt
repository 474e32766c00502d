/*
 * Names the three sender roles: producer, consumer, or unknown.
 */
package uniffi.peer_core

// Namespace: peer_core
public enum class SenderRole {
    
    PRODUCER,
    CONSUMER,
    UNKNOWN;
    public companion object
}
