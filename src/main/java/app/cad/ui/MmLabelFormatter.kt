/*
 * Formats one segment name of an angular layout with its length for the Qstal summary, e.g.
 * "A=2000 mm": the lengths in [lengthsCm] are centimetres (the saver's segment map) and show in
 * millimetres. [mode] 1 is the summary's form.
 */
package app.cad.ui

import pl.lanbetix.app.domain.PricingEngine

class MmLabelFormatter(
    private val lengthsCm: Map<String, Double>,
    private val mode: Int,
) : (String) -> CharSequence {
    override fun invoke(segment: String): CharSequence = "$segment=${PricingEngine.toMm(lengthsCm[segment] ?: 0.0)} mm"
}
