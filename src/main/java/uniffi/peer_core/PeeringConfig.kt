/*
 * Holds a capacity from 0 to 255 as a UByte, and an optional NetworkRegionId.
 */
package uniffi.peer_core

data class PeeringConfig (
    var `capacity`: kotlin.UByte, 
    var `networkRegionId`: NetworkRegionId?
) {
    companion object
}
