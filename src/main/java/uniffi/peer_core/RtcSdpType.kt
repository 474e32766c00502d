package uniffi.peer_core

/**
 * Order follows the W3C RTCSdpType; the wire value is ordinal + 1.
 */
enum class RtcSdpType {
    /**
     * Under the ordinal + 1 rule OFFER is 1 and ROLLBACK is 4. Inserting or reordering a constant
     * shifts every later wire value.
     */
    OFFER,
    PRANSWER,
    ANSWER,
    ROLLBACK;
    companion object
}
