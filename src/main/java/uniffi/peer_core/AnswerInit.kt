/*
 * Carries one mutable sdp string; being a data class, it compares and copies by value.
 */
package uniffi.peer_core

data class AnswerInit(
    var sdp: kotlin.String
) {
    companion object
}
