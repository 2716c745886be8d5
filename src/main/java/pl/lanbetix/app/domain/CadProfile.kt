package pl.lanbetix.app.domain

import java.util.UUID
import kotlinx.serialization.Serializable

/** One straight frame member between (x1,y1) and (x2,y2). */
@Serializable
data class CadProfile(
    val id: String = UUID.randomUUID().toString(),
    val label: String = "Profil",
    val x1: Double,
    val y1: Double,
    val x2: Double,
    val y2: Double,
    val section: CadSection = DEFAULT_FRAME_SECTION,
    /** Cut angle in degrees at the start (x1,y1) end. */
    val cutStartDeg: Double = 90.0,
    /** Cut angle in degrees at the end (x2,y2) end. */
    val cutEndDeg: Double = 90.0,
)
