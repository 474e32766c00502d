/*
 * Wraps a request deadline, in milliseconds, as its own value type.
 */
package uniffi.peer_core

/**
 * 要求期限（ミリ秒）
 */
data class DeadlineMs (
    var `value`: IntegerMilliseconds
) {
    companion object
}
