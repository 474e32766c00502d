/*
 * Contract for releasing resources; the companion helper destroys each Disposable argument and
 * ignores nulls and non-Disposables.
 */
package uniffi.peer_core

public interface Disposable {
    public fun destroy()
    public companion object {
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
