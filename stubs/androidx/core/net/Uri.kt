// Stand-in for androidx.core.net (androidx.core is not on Maven Central): only the member the project calls.
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
