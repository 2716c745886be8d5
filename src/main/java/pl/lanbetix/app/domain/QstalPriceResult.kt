/*
 * The angular-layout price range in złoty with the layout's total length in running metres.
 */
package pl.lanbetix.app.domain

data class QstalPriceResult(
    val min: Int,
    val max: Int,
    val mb: Double,
)
