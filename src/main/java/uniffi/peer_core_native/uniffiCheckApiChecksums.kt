/*
 * Compares each checksum reported by the loaded native library with the value these bindings
 * expect, one check after another, and throws a RuntimeException at the first mismatch, so the
 * checks after it never run. Between them the checks cover the tracing setup, the methods of the
 * wrapper and callback interfaces, and the PeerCoreWrapper constructor. Each native checksum
 * function returns a Short, while the expected values are written as Int literals, so every
 * literal is narrowed with toShort before it is compared.
 */
package uniffi.peer_core_native

// Each checksum stands for one exported function's signature; a different value means the library
// was built from another interface definition.
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // Runs first, so a library built from another interface definition is rejected here before any
    // method checksum is read.
    if (lib.uniffi_peer_core_native_checksum_func_init_tracing() != 27041.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The next six checks cover the consumer connections wrapper: initialize, starting a
    // negotiation, receiving an ICE candidate, receiving an answer, sending to a consumer and
    // closing a connection.
    if (lib.uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_initialize() != 27174.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // 59755 is above Short.MAX_VALUE (32767), so toShort wraps it to 59755 - 65536 = -5781, and
    // the native value is compared as that negative 16-bit number; every other literal above 32767
    // is wrapped the same way.
    if (lib.uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_initiate_negotiation_with_consumer() != 59755.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_receive_ice_candidate() != 12836.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_receive_answer() != 16696.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_send_to_consumer() != 60489.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_consumerconnectionswrapper_close_connection() != 27478.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Four checks for the orchestrator channel listener methods, the ones the tests implement as
    // onConnected, onDisconnected, onError and onMessage.
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_connected() != 32528.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_disconnected() != 13919.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_error() != 63504.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannellistenerswrapper_on_message() != 52484.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Three checks for the orchestrator channel methods: initialize, send and close_connection.
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannelwrapper_initialize() != 34070.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannelwrapper_send() != 10941.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_orchestratorchannelwrapper_close_connection() != 9936.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Guards the fetch method that OriginConnectionWrapper declares, which takes a url String and
    // returns OriginHttpResponseNative.
    if (lib.uniffi_peer_core_native_checksum_method_originconnectionwrapper_fetch() != 64079.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Five checks for the peer core wrapper methods: destroy_and_wait, dispatch, request_url,
    // start and unsafe_wait_for.
    if (lib.uniffi_peer_core_native_checksum_method_peercorewrapper_destroy_and_wait() != 60959.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_peercorewrapper_dispatch() != 58908.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_peercorewrapper_request_url() != 36101.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_peercorewrapper_start() != 35094.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_peercorewrapper_unsafe_wait_for() != 48957.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The event dispatcher interface has a single method, dispatch, so it gets a single check.
    if (lib.uniffi_peer_core_native_checksum_method_peereventdispatcher_dispatch() != 1674.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Six checks for the producer connections wrapper; maybe_send, receive_ice_candidate and
    // close_connection match the callback shapes in
    // UniffiCallbackInterfaceProducerConnectionsWrapperMethod3, 4 and 5.
    if (lib.uniffi_peer_core_native_checksum_method_producerconnectionswrapper_initialize() != 56626.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_producerconnectionswrapper_has_at_least_one_producer() != 62445.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_producerconnectionswrapper_negotiate_connection_offered_by_producer() != 35587.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_producerconnectionswrapper_maybe_send() != 33355.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_producerconnectionswrapper_receive_ice_candidate() != 10884.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_peer_core_native_checksum_method_producerconnectionswrapper_close_connection() != 9351.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The predicate method has its callback shape in
    // UniffiCallbackInterfaceWaitForPredicateMethod0.
    if (lib.uniffi_peer_core_native_checksum_method_waitforpredicate_predicate() != 62845.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // This is the only constructor check and it runs last, so it is reached only when every
    // checksum above has matched.
    if (lib.uniffi_peer_core_native_checksum_constructor_peercorewrapper_new() != 64662.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}
