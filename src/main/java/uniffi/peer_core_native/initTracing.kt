package uniffi.peer_core_native

// Sets up the native core's logging; level is a filter such as "debug", or null for its default.
fun `initTracing`(`level`: kotlin.String?)
        = 
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_peer_core_native_fn_func_init_tracing(
        FfiConverterOptionalString.lower(`level`),_status)
}
