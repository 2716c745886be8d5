/*
 * Serializable line segment from (x1, y1) to (x2, y2), with a fresh random UUID id unless one is
 * given.
 */
package pl.lanbetix.app.domain

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class CadLine(
    val id: String = UUID.randomUUID().toString(),
    val x1: Double,
    val y1: Double,
    val x2: Double,
    val y2: Double
)
