/*
 * Gives buffer-typed converters lift and lower by lifting from or lowering into a RustBuffer.
 */
package uniffi.peer_core_native

public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
