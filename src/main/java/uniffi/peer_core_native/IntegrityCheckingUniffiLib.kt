/*
 * Declares JNA entry points that take no arguments and return a number: one Short for each
 * exported function, method or constructor, plus an Int for the contract version. Each name joins
 * a fixed prefix to the item it covers, which spans consumer and producer connections,
 * orchestrator channels and their listeners, origin fetch, the core's lifecycle, event dispatch,
 * the wait predicate and tracing setup. JNA resolves each method by its exact name, so renaming or
 * retyping one breaks the lookup.
 */
package uniffi.peer_core_native

import com.sun.jna.Library

/**
 * The narrow interface loaded first: only the contract version and the checksums, so a mismatched
 * library is rejected before UniffiLib binds the full symbol table.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    /**
     * Each getter returns a Short value from the native library for a single exported item, so
     * adding an item to the binding means adding a matching getter here.
     */
    fun uniffi_peer_core_native_checksum_func_init_tracing(
    ): Short
    fun uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_initialize(
    ): Short
    fun uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_initiate_negotiation_with_consumer(
    ): Short
    fun uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_receive_ice_candidate(
    ): Short
    fun uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_receive_answer(
    ): Short
    fun uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_send_to_consumer(
    ): Short
    fun uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_close_connection(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_connected(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_disconnected(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_error(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_message(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannelwrapper_initialize(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannelwrapper_send(
    ): Short
    fun uniffi_peer_core_native_checksum_method_orchestratorchannelwrapper_close_connection(
    ): Short
    fun uniffi_peer_core_native_checksum_method_originconnectionwrapper_fetch(
    ): Short
    fun uniffi_peer_core_native_checksum_method_peercorewrapper_destroy_and_wait(
    ): Short
    fun uniffi_peer_core_native_checksum_method_peercorewrapper_dispatch(
    ): Short
    fun uniffi_peer_core_native_checksum_method_peercorewrapper_request_url(
    ): Short
    fun uniffi_peer_core_native_checksum_method_peercorewrapper_start(
    ): Short
    fun uniffi_peer_core_native_checksum_method_peercorewrapper_unsafe_wait_for(
    ): Short
    fun uniffi_peer_core_native_checksum_method_peereventdispatcher_dispatch(
    ): Short
    fun uniffi_peer_core_native_checksum_method_producerconnectionswrapper_initialize(
    ): Short
    fun uniffi_peer_core_native_checksum_method_producerconnectionswrapper_has_at_least_one_producer(
    ): Short
    fun uniffi_peer_core_native_checksum_method_producerconnectionswrapper_negotiate_connection_offered_by_producer(
    ): Short
    fun uniffi_peer_core_native_checksum_method_producerconnectionswrapper_maybe_send(
    ): Short
    fun uniffi_peer_core_native_checksum_method_producerconnectionswrapper_receive_ice_candidate(
    ): Short
    fun uniffi_peer_core_native_checksum_method_producerconnectionswrapper_close_connection(
    ): Short
    fun uniffi_peer_core_native_checksum_method_waitforpredicate_predicate(
    ): Short
    /**
     * This is the only constructor checksum, while the others cover methods, plus one free
     * function for tracing.
     */
    fun uniffi_peer_core_native_checksum_constructor_peercorewrapper_new(
    ): Short
    /**
     * Returns an Int, unlike the Short checksum getters, and gives the contract version that the
     * native library reports.
     */
    fun ffi_peer_core_native_uniffi_contract_version(
    ): Int
}
