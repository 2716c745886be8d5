package pl.lanbetix.app.domain

/**
 * Wynik optymalizacji ciecia 1D dla jednej sztuki profilu.
 *
 * @param sectionLabel Identyfikator odcinka.
 * @param barNumber Numer sztuki.
 * @param stockLengthMm Dlugosc pelnego profilu (mm).
 * @param cutsMm Lista ciec (mm).
 * @param wasteMm Odpad (mm).
 * @param utilizationPct Wykorzystanie materialu (%).
 */
data class NestedBar(
    val sectionLabel: String,
    val barNumber: Int,
    val stockLengthMm: Int,
    val cutsMm: List<Int>,
    val wasteMm: Int,
    val utilizationPct: Double
)
