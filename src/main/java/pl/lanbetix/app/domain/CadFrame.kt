/*
 * Serializable frame with position, millimetre width and height, section, joint style and an
 * optional fill configuration.
 */
package pl.lanbetix.app.domain

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Unless an id is passed, each construction generates a fresh random UUID string, so two frames
 * built with defaults never share an id.
 */
@Serializable
data class CadFrame(
    val id: String = UUID.randomUUID().toString(),
    val name: String = "Rama",
    val x: Double = 0.0,
    val y: Double = 0.0,
    val widthMm: Double = 2000.0,
    val heightMm: Double = 1000.0,
    val section: CadSection = DEFAULT_FRAME_SECTION,
    val joint: String = "miter",
    val fill: CadFillConfig? = null,
)
