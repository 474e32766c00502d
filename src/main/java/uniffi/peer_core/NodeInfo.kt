/*
 * Holds parent and child node string lists; equality compares list contents.
 */
package uniffi.peer_core

data class NodeInfo (
    var `parentNodes`: List<kotlin.String>, 
    var `childNodes`: List<kotlin.String>
) {
    companion object
}
