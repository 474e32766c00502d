package uniffi.peer_core_native

// A system property can point the bindings at another build of the library.
internal fun findLibraryName(componentName: String): String {
    // For example, component "x" reads the property uniffi.component.x.libraryOverride.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "peer_core_native"
}
