package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable

/**
 * Cały projekt CAD
 */
@Serializable
data class CadProject(
    val name:       String          = "Nowy projekt CAD",
    val material:   String          = "Stal czarna S235",
    val frames:     List<CadFrame>  = emptyList(),
    val profiles:   List<CadProfile> = emptyList(),
    val lines:      List<CadLine>   = emptyList(),
    val dimensions: List<CadDimension> = emptyList(),
    val drillings:  List<CadDrilling>  = emptyList(),
    val numbering:  Boolean         = true
)
