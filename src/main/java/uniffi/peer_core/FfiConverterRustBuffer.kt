/*
 * Lets a converter whose values travel as a RustBuffer.ByValue implement lift and lower by
 * delegating to liftFromRustBuffer and lowerIntoRustBuffer.
 */
package uniffi.peer_core

public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        return liftFromRustBuffer(value)
    }
    override fun lower(value: KotlinType): RustBuffer.ByValue {
        return lowerIntoRustBuffer(value)
    }
}
