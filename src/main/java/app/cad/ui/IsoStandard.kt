/*
 * The CAD PRO camera presets (called ViewPreset and ViewAnchor by their users): the yaw and pitch
 * in radians that a preset sets (also read as width/height and x/y) and its chip label (title).
 * ISO and WELDS turn the scene on a drag; the flat views pan it.
 */
package app.cad.ui

enum class IsoStandard(@JvmField val yaw: Float, @JvmField val pitch: Float, @JvmField val label: String) {
    ISO(0.785f, 0.62f, "Izometria"),
    FRONT(0f, 0f, "Przód"),
    TOP(0f, 1.55f, "Góra"),
    SIDE(1.571f, 0f, "Bok"),
    WELDS(0.785f, 0.62f, "Spoiny");

    @JvmField val width: Float = yaw
    @JvmField val height: Float = pitch
    @JvmField val x: Float = yaw
    @JvmField val y: Float = pitch
    val title: String get() = label
}
