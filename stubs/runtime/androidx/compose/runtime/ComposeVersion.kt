/*
 * Part of the plain Compose stand-in (see README): the runtime version that the Compose compiler
 * plugin checks before it transforms composables.
 */
package androidx.compose.runtime

object ComposeVersion {
    const val version: Int = 12000
}
