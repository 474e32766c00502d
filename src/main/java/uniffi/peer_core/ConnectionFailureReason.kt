/*
 * Gives why a connection failed: three fixed cases, plus Unknown with a message.
 */
package uniffi.peer_core

sealed class ConnectionFailureReason {
    object ManifestNotFound : ConnectionFailureReason()
    object RenditionNotSupported : ConnectionFailureReason()
    object ConnectionAlreadyExists : ConnectionFailureReason()
    /**
     * Unknown alone carries data, so its instances compare by value rather than identity.
     */
    data class Unknown(
        val message: String) : ConnectionFailureReason() {
        companion object
    }
    
    companion object
}
