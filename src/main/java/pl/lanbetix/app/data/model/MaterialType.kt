/*
 * Maps each material to its stored string and a display label; fromDb needs an exact match, so a
 * value differing only in case also falls back.
 */
package pl.lanbetix.app.data.model

enum class MaterialType(val dbValue: String, val label: String) {
    STEEL_BLACK("steel_black", "Stal czarna"),
    STEEL_INOX("steel_inox", "Stal nierdzewna (inox)"),
    ALUMINUM("aluminum", "Aluminium");

    companion object {
        // Unknown or missing values fall back to black steel.
        fun fromDb(dbValue: String?) = entries.find { it.dbValue == dbValue } ?: STEEL_BLACK
    }
}
