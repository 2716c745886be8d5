/*
 * Maps stored product-kind strings to enum constants that carry Polish display labels.
 */
package pl.lanbetix.app.data.model

/**
 * Rodzaj oferowanego asortymentu.
 */
enum class ProductKind(
    val dbValue: String,
    val label: String,
) {
    RAILING("railing", "Balustrada"),
    GATE("gate", "Brama"),
    FENCE("fence", "Ogrodzenie");

    companion object {
        /**
         * Null or unknown input, such as "door", yields RAILING.
         */
        fun fromDb(s: String?): ProductKind =
            entries.firstOrNull { it.dbValue == s } ?: RAILING
    }
}
