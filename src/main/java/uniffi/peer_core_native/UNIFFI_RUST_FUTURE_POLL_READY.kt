package uniffi.peer_core_native

// Poll result meaning the future is ready to complete; any other value means poll again.
internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()
