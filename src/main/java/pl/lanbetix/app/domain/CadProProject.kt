/*
 * Serializable project of pipe runs and components; when a field is omitted, the lists start
 * empty, flow is 24.0 and temperature is 60.0.
 */
package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable

@Serializable
data class CadProProject(
    val name: String = "Instalacja rurociągowa",
    val fluidFlowLpm: Double = 24.0,
    val fluidTempC: Double = 60.0,
    val runs: List<PipeRun> = emptyList(),
    val components: List<PipeComponent> = emptyList()
)
