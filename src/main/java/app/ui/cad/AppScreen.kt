/*
 * The app's screens, each with the label of its navigation tab. MainActivity routes deep links to
 * them and AppNavContent shows the selected one.
 */
package app.ui.cad

enum class AppScreen(val label: String) {
    HOME("Start"),
    CONFIGURATOR("Konfigurator"),
    QSTAL("Qstal"),
    CAD("CAD"),
    CADPRO("CAD PRO"),
    ADMIN("Panel zakładu"),
    AI_CATALOG("Katalog AI"),
}
