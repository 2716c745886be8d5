/*
 * Axis-aligned box with derived center and size.
 */
package pl.lanbetix.app.domain

import kotlin.math.max

data class CadBounds(
    val minX: Double,
    val minY: Double,
    val maxX: Double,
    val maxY: Double,
) {
    val centerX: Double get() = (minX + maxX) / 2.0
    val centerY: Double get() = (minY + maxY) / 2.0
    /**
     * Width and height never drop below 100; e.g. a span of 40 gives width 100.
     */
    val width: Double get() = max(100.0, maxX - minX)
    val height: Double get() = max(100.0, maxY - minY)
}
