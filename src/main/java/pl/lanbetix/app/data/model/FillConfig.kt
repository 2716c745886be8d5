/*
 * Groups the fill profile and wall thickness choices, the frame profiles and thicknesses for each
 * product kind, and the thickness factors keyed by string.
 */
package pl.lanbetix.app.data.model

data class FillConfig(
    val profiles: List<String> = emptyList(),            // dostępne profile wypełnienia
    val thicknesses: List<Double> = LanbetixConstants.WALL_THICKNESSES, // dostępne grubości ścianki
    val frameProfiles: Map<ProductKind, List<String>> = emptyMap(),
    val frameThicknesses: Map<ProductKind, List<Double>> = emptyMap(),
    val factors: Map<String, Double> = LanbetixConstants.DEFAULT_THICKNESS_FACTORS,
)
