/* Stand-in for the native peer-to-peer core: the contract version and API checksums that the
 * Kotlin integrity check (uniffiCheckApiChecksums) compares against. Not the real core. */
#include <stdint.h>

uint32_t ffi_peer_core_native_uniffi_contract_version(void) { return 29; }

#define CHECKSUM(NAME, VALUE) uint16_t uniffi_peer_core_native_checksum_##NAME(void) { return VALUE; }
CHECKSUM(func_init_tracing, 27041)
CHECKSUM(method_consumerconnectionswrapper_initialize, 27174)
CHECKSUM(method_consumerconnectionswrapper_initiate_negotiation_with_consumer, 59755)
CHECKSUM(method_consumerconnectionswrapper_receive_ice_candidate, 12836)
CHECKSUM(method_consumerconnectionswrapper_receive_answer, 16696)
CHECKSUM(method_consumerconnectionswrapper_send_to_consumer, 60489)
CHECKSUM(method_consumerconnectionswrapper_close_connection, 27478)
CHECKSUM(method_orchestratorchannellistenerswrapper_on_connected, 32528)
CHECKSUM(method_orchestratorchannellistenerswrapper_on_disconnected, 13919)
CHECKSUM(method_orchestratorchannellistenerswrapper_on_error, 63504)
CHECKSUM(method_orchestratorchannellistenerswrapper_on_message, 52484)
CHECKSUM(method_orchestratorchannelwrapper_initialize, 34070)
CHECKSUM(method_orchestratorchannelwrapper_send, 10941)
CHECKSUM(method_orchestratorchannelwrapper_close_connection, 9936)
CHECKSUM(method_originconnectionwrapper_fetch, 64079)
CHECKSUM(method_peercorewrapper_destroy_and_wait, 60959)
CHECKSUM(method_peercorewrapper_dispatch, 58908)
CHECKSUM(method_peercorewrapper_request_url, 36101)
CHECKSUM(method_peercorewrapper_start, 35094)
CHECKSUM(method_peercorewrapper_unsafe_wait_for, 48957)
CHECKSUM(method_peereventdispatcher_dispatch, 1674)
CHECKSUM(method_producerconnectionswrapper_initialize, 56626)
CHECKSUM(method_producerconnectionswrapper_has_at_least_one_producer, 62445)
CHECKSUM(method_producerconnectionswrapper_negotiate_connection_offered_by_producer, 35587)
CHECKSUM(method_producerconnectionswrapper_maybe_send, 33355)
CHECKSUM(method_producerconnectionswrapper_receive_ice_candidate, 10884)
CHECKSUM(method_producerconnectionswrapper_close_connection, 9351)
CHECKSUM(method_waitforpredicate_predicate, 62845)
CHECKSUM(constructor_peercorewrapper_new, 64662)
