/*
 * Marker type, with no members, for channel close and error events.
 */
package network.rilla.peer.services

interface Event
