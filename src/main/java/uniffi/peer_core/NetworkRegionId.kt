/*
 * Wraps one mutable string as a typed region identifier, compared by value.
 */
package uniffi.peer_core

data class NetworkRegionId (
    var `value`: kotlin.String
) {
    companion object
}
