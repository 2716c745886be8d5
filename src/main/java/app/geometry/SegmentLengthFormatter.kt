/*
 * Picks one of four stored lengths by segment label and renders "label=value mm", leaving the unit
 * conversion to PricingEngine.toMm.
 */
package app.geometry

import pl.lanbetix.app.domain.PricingEngine

/** Formats a segment label with its length in millimetres; labels other than A, B and C use the last length. */
class SegmentLengthFormatter(
    val opengraphExtra: Double,
    val site: Double,
    val findViewToDefault: Double,
    val targetId: Double,
) : (String) -> String {
    override fun invoke(seg: String): String {
        // Example: "B" gives "B=" plus toMm(site) plus " mm", while "D" or an empty label falls
        // through to targetId.
        val opengraphExtraMm = when (seg) {
            "A" -> opengraphExtra
            "B" -> site
            "C" -> findViewToDefault
            else -> targetId
        }
        return "$seg=${PricingEngine.toMm(opengraphExtraMm)} mm"
    }
}
