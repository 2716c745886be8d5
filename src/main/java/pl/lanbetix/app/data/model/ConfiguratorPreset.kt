/*
 * Value bundle of configurator choices with no serialization annotation; fill and gate fields are
 * optional, and automation defaults to off.
 */
package pl.lanbetix.app.data.model

data class ConfiguratorPreset(
    val productKind: ProductKind,
    val material: MaterialType,
    val style: StyleType,
    val finish: FinishType,
    val profileShape: String,
    val fillBarDiameterMm: Int? = null,
    val fillProfileShape: String? = null,
    val gateOpening: GateOpening? = null,
    val gateAutomation: Boolean = false,
)
