/*
 * Lists the supported section shapes, each carrying a Polish label.
 */
package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable

@Serializable
enum class CadSectionShape(val label: String) {
    RECT("Profil prostokątny"),
    SQUARE("Profil kwadratowy"),
    ROUND("Rura okrągła"),
    FLAT("Płaskownik"),
    BAR("Pręt pełny"),
    ANGLE("Kątownik"),
}
