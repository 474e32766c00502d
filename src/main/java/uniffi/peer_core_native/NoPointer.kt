package uniffi.peer_core_native

// Marker passed to the constructor of a wrapper that has no native object behind it.
object NoPointer
