/*
 * The CAD PRO screen's dark palette, as raw ARGB colour longs (the form the screen's compiled code
 * passes colours in). Some are read as values, some through getters, as the screen calls them.
 */
package cadtheme

object CadColors {
    @JvmField val panel: Long = 0xFF161C24L
    @JvmField val secondaryContainer: Long = 0xFF3A2A12L
    @JvmField val danger: Long = 0xFFE5484DL
    @JvmField val metricBackground: Long = 0xFF1C2430L
    @JvmField val metricLabel: Long = 0xFF8B98A5L
    @JvmField val metricValue: Long = 0xFFE6EDF3L

    @JvmStatic fun background(): Long = 0xFF0F1419L
    @JvmStatic fun primary(): Long = 0xFF4FC3F7L
    @JvmStatic fun secondary(): Long = 0xFFFFB74DL
    @JvmStatic fun textPrimary(): Long = 0xFFE6EDF3L
    @JvmStatic fun textMuted(): Long = 0xFF8B98A5L
    @JvmStatic fun sectionTitle(): Long = 0xFF4FC3F7L
    @JvmStatic fun border(): Long = 0xFF2A3441L
    @JvmStatic fun cardContainer(): Long = 0xFF1C2430L
    @JvmStatic fun success(): Long = 0xFF46A758L
}
