/*
 * The tabs of the CAD PRO screen (called CadTab there), in the order its content switch reads
 * their ordinals: route, templates, bends, BOM, hydraulics, export.
 */
package app.cad.ui

enum class RouteMode(@JvmField val label: String) {
    ROUTE("Trasa"),
    TEMPLATES("Szablony"),
    BENDS("Gięcia"),
    BOM("BOM"),
    HYDRAULICS("Hydraulika"),
    EXPORT("Eksport"),
}
