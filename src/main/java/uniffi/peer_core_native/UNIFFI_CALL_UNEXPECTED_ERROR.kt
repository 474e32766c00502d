package uniffi.peer_core_native

// Codes of UniffiRustCallStatus: 0 success, 1 a declared error, 2 an unexpected error (a panic).
internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()
