/*
 * Pairs each finish type with its stored string and its Polish display label.
 */
package pl.lanbetix.app.data.model

/** Rodzaj wykończenia. */
enum class FinishType(val dbValue: String, val label: String) {
    POWDER_COATING("powder_coating", "Malowanie proszkowe"),
    GALVANIZED("galvanized", "Cynkowanie"),
    GALVANIZED_POWDER("galvanized_powder", "Cynkowanie + malowanie proszkowe"),
    RAW("raw", "Surowa");

    companion object {
        /**
         * A null or unmatched stored value falls back to POWDER_COATING, so fromDb("x") returns it
         * instead of failing.
         */
        fun fromDb(s: String?) = entries.firstOrNull { it.dbValue == s } ?: POWDER_COATING
    }
}
