/*
 * Bridges calls from Rust into a Kotlin OriginConnectionWrapper. register hands the native library
 * a vtable holding two callbacks. fetch finds the Kotlin object by its handle, runs its fetch in a
 * coroutine and completes the Rust future through the supplied callback. uniffiFree drops the
 * handle. The launched job is stored in a handle map, and the returned future holds that handle.
 */
package uniffi.peer_core_native

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceOriginConnectionWrapper {
    // Called from Rust to run fetch() on the Kotlin object behind the handle.
    internal object `fetch`: UniffiCallbackInterfaceOriginConnectionWrapperMethod0 {
        override fun callback(
            uniffiHandle: Long,
            url: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeOriginConnectionWrapper.handleMap.get(uniffiHandle)
            // The call is wrapped in a suspend lambda so it runs inside the coroutine, not on the
            // calling thread.
            val makeCall = suspend {
                uniffiObj.`fetch`(
                    FfiConverterString.lift(url)
                        )
            }
            // On success the response is lowered into a buffer paired with a default status, and
            // write() copies the struct into native memory before the callback reads it.
            val handleSuccess = { returnValue: OriginHttpResponseNative ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterTypeOriginHTTPResponseNative.lower(returnValue),
                    UniffiRustCallStatus.ByValue()
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData,uniffiResult)
            }
            // On failure an empty buffer is paired with the error status.
            val handleError = { status: UniffiRustCallStatus.ByValue ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    RustBuffer.ByValue(),
                    status,
                )
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }

            // The callback returns at once while the work continues on GlobalScope.
            val job = GlobalScope.launch {
                try {
                    handleSuccess(makeCall())
                } catch(e: Exception) {
                    // The declared error type is lowered as-is; anything else is sent as its text.
                    if (e is OriginHttpResponseErrorNative) {
                        // Status code 1 carries the lowered declared error.
                        handleError(UniffiRustCallStatus.create(
                            1.toByte(),
                            FfiConverterTypeOriginHTTPResponseErrorNative.lower(e)))
                    } else {
                        handleError(UniffiRustCallStatus.create(
                            UNIFFI_CALL_UNEXPECTED_ERROR,
                            FfiConverterString.lower(e.toString())))
                    }
                }
            }
            val handle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFuture(handle, uniffiForeignFutureFreeImpl))
        }
    }

    internal object `uniffiFree`: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removes the handle-map entry for this handle.
            FfiConverterTypeOriginConnectionWrapper.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceOriginConnectionWrapper.UniffiByValue(
        `fetch`,
        `uniffiFree`,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.`uniffi_peer_core_native_fn_init_callback_vtable_originconnectionwrapper`(vtable)
    }
}
