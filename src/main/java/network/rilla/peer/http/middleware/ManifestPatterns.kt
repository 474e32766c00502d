/*
 * Bundles four regular expressions into one file-private, immutable data value.
 */
package network.rilla.peer.http.middleware

import kotlin.text.Regex

private data class ManifestPatterns(
  val baseUrl: Regex,
  val segmentTemplate: Regex,
  val mediaAttribute: Regex,
  val initAttribute: Regex,
)
