/*
 * Maps stored railing-style strings to enum constants with Polish labels, and separates the fill
 * styles from the two angular layouts.
 */
package pl.lanbetix.app.data.model

/**
 * Rodzaje wypełnienia balustrady.
 */
enum class StyleType(
    val dbValue: String,
    val label: String,
) {
    VERTICAL_BARS("vertical_bars", "Pręty pionowe (okrągłe)"),
    GLASS("glass", "Szkło"),
    CABLE("cable", "Linki stalowe"),
    PROFILE_FILL("profile_fill", "Wypełnienie profilem"),
    /**
     * ANGULAR_TERRACE and ANGULAR_STAIRS are left out of FILL_STYLES.
     */
    ANGULAR_TERRACE("angular_terrace", "BALUSTRADA KĄTOWA — taras (C)"),
    ANGULAR_STAIRS("angular_stairs", "BALUSTRADA KĄTOWA — schody (2 części)");

    companion object {
        /**
         * Null or unknown values default to VERTICAL_BARS.
         */
        fun fromDb(s: String?): StyleType =
            entries.firstOrNull { it.dbValue == s } ?: VERTICAL_BARS

        /** Podzbiór stylów będących wypełnieniem. */
        val FILL_STYLES: List<StyleType> = listOf(
            VERTICAL_BARS, GLASS, CABLE, PROFILE_FILL,
        )
    }
}
