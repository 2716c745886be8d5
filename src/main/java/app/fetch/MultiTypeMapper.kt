/*
 * Converts request data according to a numeric mode: it wraps bytes in a ByteBuffer, turns a local
 * file URI into a File, stringifies an HttpUrl, builds or resolves an android.resource URI, or
 * parses a string into a Uri. Each branch casts data unchecked, so a mismatched type throws
 * ClassCastException, and a null result means the input cannot be converted.
 */
package app.fetch

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.imagecache.RequestScope
import app.imageutil.isAssetUri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

/** Converts request data into another form; [mode] selects the conversion. */
internal class MultiTypeMapper(val mode: Int) {

    fun map(data: Any, requestScope: RequestScope): Any? {
        return when (mode) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (isValidUri(uri)) uri.toFile() else null
            }
            2 -> (data as HttpUrl).toString()
            3 -> (data as Number).toInt().toResourceUri(requestScope.context)
            4 -> (data as Uri).toResolvedResourceUri(requestScope.context)
            else -> Uri.parse(data as String)
        }
    }

    @Suppress("ComplexCondition")
    private fun isValidUri(uri: Uri): Boolean {
        val scheme = uri.scheme
        return !isAssetUri(uri) && (
            scheme == null || scheme == "file"
            ) && (uri.path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null
                // Requires a root path.
    }

    private fun Int.toResourceUri(context: Context): Uri? {
        try {
            // An unknown id makes getResourceEntryName throw NotFoundException, which is turned
            // into null.
            if (context.resources.getResourceEntryName(this) == null) return null
        } catch (e: Resources.NotFoundException) {
            return null
        }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$this")
    }

    /** Turns an android.resource URI naming a type and entry into one holding the numeric resource id. */
    private fun Uri.toResolvedResourceUri(context: Context): Uri? {
        if (scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uriAuthority = this.authority
            if (uriAuthority != null && uriAuthority.isNotBlank() && pathSegments.size == 2) {
                val packageName = this.authority ?: ""
                val resources = context.packageManager.getResourcesForApplication(packageName)
                val segments = pathSegments
                val type = segments[0]
                val id = resources.getIdentifier(segments[1], type, packageName)
                // An entry name that does not resolve gives id 0, and check then throws
                // IllegalStateException instead of returning null.
                check(id != 0) { "Invalid android.resource URI: $this" }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
            }
        }
        return null
    }

    private fun Uri.toFile(): File? {
        // A URI with no scheme passes validation, so its whole string is used as the file path.
        if (scheme != "file") return File(toString())
        return path?.let { File(it) }
    }
}
