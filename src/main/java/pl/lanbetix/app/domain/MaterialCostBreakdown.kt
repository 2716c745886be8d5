package pl.lanbetix.app.domain

/**
 * Breakdown cen materialow: rama, wypelnienie i suma.
 */
data class MaterialCostBreakdown(
    val frameCost: Int,
    val fillCost: Int,
    val totalCost: Int
)
