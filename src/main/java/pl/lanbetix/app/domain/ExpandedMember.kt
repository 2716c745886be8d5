package pl.lanbetix.app.domain

/** Element rozwinięty do odcinka 2D (x1, y1)-(x2, y2). */
data class ExpandedMember(
    val id: String,
    val sourceId: String,
    val role: String,
    val x1: Double, val y1: Double,
    val x2: Double, val y2: Double,
    val section: CadSection,
    val lengthMm: Double,
    val cutStartDeg: Double,
    val cutEndDeg: Double,
    /** Numer porządkowy elementu. */
    val indexNumber: Int,
)
