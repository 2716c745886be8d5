/*
 * The app's one dark colour palette, which the decompiled files name AppColors under several
 * packages (app.cad.ui, app.ui.theme, app.cad.theme ...) and, for a few, as loose colours. Members
 * that Java passes as raw colours are Long constants (ARGB); the others are Colors.
 */
package theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val Background = Color(0xFF161412)
    val Surface = Color(0xFF211B16)
    val Outline = Color(0xFF3A2F27)
    val Accent = Color(0xFFFF5A1F)
    val TextPrimary = Color(0xFFF4EEE8)
    val TextSecondary = Color(0xFFA89C92)

    val TitleText = TextPrimary
    val BodyText = TextSecondary
    val titleColor = TextPrimary
    val detailColor = TextSecondary
    val CaptionColor = Color(0xFF8C8077)
    val SubtitleColor = TextPrimary
    val ProgressColor = Accent
    val StatusIconColor = Color(0xFF4CC38A)

    val SnackbarContainer = Color(0xFF2B231D)
    val SnackbarContent = TextPrimary
    val SnackbarAction = Accent

    // CAD workspace canvases and buttons
    @get:JvmName("accentColor") val accent = Accent
    @get:JvmName("outlineColor") val outline = Outline
    val foreground = TextPrimary
    val primary = Accent
    val secondary = TextSecondary
    val onPrimary = TextPrimary // content drawn on the accent fill (ActionButtonContent)
    val k = Accent
    val cutFill = Accent

    // AI catalog: cards (Palette of CartItemsContent) and the product card's minified names.
    val Card = Surface
    val CardBorder = Outline
    @get:JvmName("getMutedText")
    val TextMuted = CaptionColor
    val h = TextPrimary
    val i = TextSecondary
    val l = Accent
    const val textColor: Long = 0xFFF4EEE8
    const val progressColor: Long = 0xFFFF5A1F
    const val accentText: Long = 0xFFFF5A1F

    const val errorColor: Long = 0xFFFF6B5B

    // Account screens: messages and the sign-in form.
    const val iconBackground: Long = 0xFFFF5A1F
    val success = StatusIconColor
    val warning = Color(0xFFF2B134)
    val error = Color(0xFFFF6B5B)
    val danger = error // the delete buttons' icon and label (ActionButtonContent)
    @get:JvmName("getTextPrimaryColor")
    val textPrimary = TextPrimary

    // Accents of the dashboard's feature cards.
    const val configuratorCard: Long = 0xFFFF5A1F
    const val qstalCard: Long = 0xFFF2B134
    const val cadCard: Long = 0xFF4DA3FF
    const val cadProCard: Long = 0xFF9B7BFF
    const val adminCard: Long = 0xFF4CC38A
    const val aiCatalogCard: Long = 0xFFE86FB0

    // Configurator: price card, contact form, cart.
    val caption = CaptionColor
    @get:JvmName("getTextSecondaryColor")
    val textSecondary = TextSecondary
    val textMuted = CaptionColor
    val hintText = TextSecondary
    val confirmationIcon = StatusIconColor
    val confirmationText = StatusIconColor
    val checkboxChecked = Accent
    val pdfButton = Color(0xFF2B231D)
    val labelText = TextSecondary
    val CardBackground = Surface
    val Border = Outline
    const val secondaryText: Long = 0xFFA89C92
    const val onSurface: Long = 0xFFF4EEE8

    // Qstal price screen: option labels, switches and the PDF chip.
    const val accentColor: Long = 0xFFFF5A1F
    const val labelColor: Long = 0xFFA89C92
    val AccentBright = Color(0xFFFF7A45)
    val Muted = CaptionColor

    // The railing preview (RailingRenderer).
    val paper = Color(0xFF1A1512)
    val railColor = Color(0xFFE8DED4)
    val lockColor = Color(0xFFF2B134)
    val handleColor = Color(0xFFCFC4BA)
    val dimColor = Accent

    // Workshop admin panel; the price list's group headers and dividers (FinishPricesSection).
    val ButtonColor = Surface
    const val headerColor: Long = textColor
    const val dividerColor: Long = 0xFF3A2F27

    // The CAD PRO scene's fitting colour; the CAD PRO form icons' tints.
    val secondaryAccent = Color(0xFFF2B134)
    const val iconTint: Long = 0xFFA89C92
    const val cameraFitTint: Long = 0xFF4FC3F7
    const val viewFitTint: Long = 0xFFFF5A1F
    const val refreshTint: Long = 0xFFA89C92

    // FormLambda: the account header's version line and the tints of its search, edit, delete and refresh icons.
    const val versionTextColor: Long = 0xFF8C8077
    const val searchIconTint: Long = secondaryText
    const val actionIconTint: Long = secondaryText
    const val deleteIconTint: Long = errorColor

    // The close icon of the shared label and icon slots (ScreenContentLambda).
    const val closeIconTint: Long = 0xFFA89C92

    // The CAD toolbar's undo and redo icons (ActionBarLambda): enabled while there is a step to take.
    const val enabledTint: Long = 0xFFF4EEE8
    const val disabledTint: Long = 0xFF8C8077
}
