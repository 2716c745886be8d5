/*
 * Holds a price range, a base price and an optional fill piece count.
 */
package pl.lanbetix.app.domain

data class PriceResult(
    val min: Int,
    val max: Int,
    val base: Int,
    val fillPieceCount: Int? = null
) {
    /**
     * Multiplies every field by factor; a null piece count stays null.
     */
    fun scaled(factor: Int): PriceResult = copy(
        min = min * factor,
        max = max * factor,
        base = base * factor,
        fillPieceCount = fillPieceCount?.times(factor)
    )
}
