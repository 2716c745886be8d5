/*
 * Helpers of the configurator screens that the decompiled code calls as ConfiguratorUtils.X.
 */
package app.configurator

import androidx.compose.ui.unit.sp

object ConfiguratorUtils {
    /** A text size of [value] sp, packed as the long the decompiled calls pass. */
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue
}
