/*
 * Part of the plain Compose stand-in (see README): runtime.Flags, an invented name of the runtime's
 * updateChangedFlags.
 */
package runtime

object Flags {
    @JvmStatic
    fun updateChanged(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
