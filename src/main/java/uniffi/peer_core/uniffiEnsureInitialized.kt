package uniffi.peer_core

/**
 * Called by the bindings that use this crate's types, once their own library is loaded.
 */
public fun uniffiEnsureInitialized() {
    // Reading INSTANCE forces the lazy load of peer_core_native if it has not happened yet.
    UniffiLib.INSTANCE
}
