/*
 * Builds image cache keys from URIs: android.resource URIs get the night-mode bits of the current
 * configuration appended, so one resource URI yields separate keys for light and dark mode, while
 * any other URI keys by its string form alone.
 */
package app.imagecache

import android.content.res.Configuration
import android.net.Uri

internal class UriKeyer : CacheKeyer<Uri> {

    override fun keyFor(data: Uri, requestScope: RequestScope): String {
        if (data.scheme == "android.resource") {
            // Resource URIs can resolve differently per night mode, so it is part of the key.
            return "$data-${requestScope.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        }
        return data.toString()
    }
}
