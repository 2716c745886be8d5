/*
 * Maps stored request-status strings to enum constants that carry Polish labels.
 */
package pl.lanbetix.app.data.model

/**
 * Statusy zapytania od klienta.
 */
enum class RequestStatus(
    val dbValue: String,
    val label: String,
) {
    NEW("new", "Nowe"),
    CONTACTED("contacted", "W kontakcie"),
    ACCEPTED("accepted", "Zaakceptowane"),
    REJECTED("rejected", "Odrzucone");

    companion object {
        /**
         * Null or unrecognised values, such as "closed", default to NEW.
         */
        fun fromDb(s: String?): RequestStatus =
            entries.firstOrNull { it.dbValue == s } ?: NEW
    }
}
