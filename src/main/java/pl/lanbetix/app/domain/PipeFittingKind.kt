/*
 * Lists pipe fitting kinds, each pairing a display label with its K factor.
 */
package pl.lanbetix.app.domain

import kotlinx.serialization.Serializable

/** Rodzaj fitingu z etykietą i współczynnikiem K. */
@Serializable
enum class PipeFittingKind(val label: String, val kFactor: Double) {
    ELBOW_90("Kolano 90°", 0.75),
    ELBOW_45("Kolano 45°", 0.35),
    TEE("Trójnik T", 1.20),
    REDUCER("Redukcja", 0.25),
    FLANGE("Kołnierz", 0.08),
    VALVE("Zawór kulowy", 0.15),
    /**
     * CAP is the only kind whose K factor is zero.
     */
    CAP("Denko / Zaślepka", 0.0)
}
