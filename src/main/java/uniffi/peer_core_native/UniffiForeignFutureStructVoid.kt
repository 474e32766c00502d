package uniffi.peer_core_native

import com.sun.jna.Structure

/**
 * Result of an async callback method without a return value: only the call status.
 */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * This by-value form is handed to UniffiForeignFutureCompleteVoid as a copy of the struct.
     */
    class UniffiByValue(
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructVoid(`callStatus`,), Structure.ByValue
}
