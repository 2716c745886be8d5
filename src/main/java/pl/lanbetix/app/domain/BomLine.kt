/*
 * One bill-of-materials row: category, name, spec, quantity text and weight in kilograms.
 */
package pl.lanbetix.app.domain

data class BomLine(
    val category: String,
    val name: String,
    val spec: String,
    val quantityLabel: String,
    val weightKg: Double,
)
