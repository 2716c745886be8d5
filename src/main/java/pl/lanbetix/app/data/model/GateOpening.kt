/*
 * Pairs gate opening kinds with their stored strings and labels.
 */
package pl.lanbetix.app.data.model

enum class GateOpening(val dbValue: String, val label: String) {
    SWING("swing", "Skrzydłowa"),
    SLIDING("sliding", "Przesuwna");

    /**
     * A null or unmatched value decodes as SWING.
     */
    companion object { fun fromDb(s: String?) = entries.firstOrNull { it.dbValue == s } ?: SWING }
}
