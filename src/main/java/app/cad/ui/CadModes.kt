/*
 * The CAD workspace's modes: the side panel shown (ScreenMode, its title labels the panel tab),
 * the tool a canvas tap applies (ToolMode), and the two ordinal-indexed choices StateSetter stores
 * (kinds 2 and 16); their callers only index their entries.
 */
package app.cad.ui

enum class ScreenMode(val title: String) {
    PROPS("Właściwości"),
    TEMPLATES("Szablony"),
    CUTLIST("Lista cięć"),
}

enum class ToolMode(val title: String) {
    SELECT("Zaznacz"),
    FRAME("Rama"),
    SECTION_LINE("Profil"),
    LINE("Linia"),
    DIMENSION("Wymiar"),
    DRILLING("Otwór"),
}

enum class LayoutMode { HORIZONTAL, VERTICAL }

enum class SizeUnit { MM, CM, M }
