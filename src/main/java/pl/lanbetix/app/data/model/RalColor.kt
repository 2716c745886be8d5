/*
 * Holds one RAL colour; displayLabel shows only the code when the name is blank.
 */
package pl.lanbetix.app.data.model

/**
 * Kolor RAL: kod, nazwa i kolor ARGB zapisany w Long.
 */
data class RalColor(
    val code: String,
    val name: String,
    val argb: Long,
) {
    val displayLabel: String
        get() = if (name.isBlank()) code else "$code — $name"
}
