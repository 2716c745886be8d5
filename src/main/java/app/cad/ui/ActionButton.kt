/*
 * Supplies ready-made button contents as composable lambdas with a RowScope receiver, which
 * matches the content slot of Material 3 buttons that lay their children out in a row. Every entry
 * draws a Text label, and some put an Icon first, sized 14 or 15 dp, sometimes followed by a 4 dp
 * Spacer. The lambdas hold no state of their own. Icons and colors are read from IconSet,
 * AppColors and the icon helpers each time a lambda is composed. Primary color with SemiBold
 * weight sets some labels apart from the plain 11 sp ones.
 */
package app.cad.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PictureAsPdf
import theme.AppColors
import app.cad.ui2.contentCopyIconOf

// ── Zawartość przycisków akcji ───────────────────────────────────────────────
object ActionButton {
    /**
     * Labels that set no color, like the 11 sp ones below, take the color from LocalContentColor
     * of the surrounding composition instead of a fixed AppColors value.
     */
    val PdfIsometric: @Composable RowScope.() -> Unit        = { Text("PDF Izometria 3D", color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }
    val GenerateCollector: @Composable RowScope.() -> Unit   = { Text("Generuj kolektor / wiązkę rur", color = AppColors.primary, fontWeight = FontWeight.SemiBold) }
    val EmptyInstallation: @Composable RowScope.() -> Unit   = { Text("Pusta instalacja",   fontSize = 11.sp) }
    val BomCsv: @Composable RowScope.() -> Unit              = { Text("BOM CSV",            fontSize = 11.sp) }
    /**
     * Axis-step labels use maxLines = 1, so a narrow button cuts the text off rather than wrapping
     * it. The other five axis entries share exactly this style.
     */
    val PlusX: @Composable RowScope.() -> Unit               = { Text("+X", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1) }
    val SvgMap: @Composable RowScope.() -> Unit              = { Text("Mapa spoin SVG",    fontSize = 11.sp) }
    val CoilD600: @Composable RowScope.() -> Unit            = { Text("Wężownica Ø600",    fontSize = 11.sp) }
    /**
     * The icon passes null as its content description, so accessibility services read only the
     * Text. The 4 dp Spacer separates icon and label, and PdfA4Drawing repeats this layout.
     */
    val Model3dStl: @Composable RowScope.() -> Unit          = { Icon(Icons.Filled.PictureAsPdf, null, Modifier.size(15.dp), tint = AppColors.primary); Spacer(Modifier.size(4.dp)); Text("Model 3D STL", color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }
    /**
     * Both the icon and the label use the secondary color. They sit directly next to each other
     * with no Spacer, so the gap comes only from the row arrangement of the enclosing content.
     */
    val UndoPoint: @Composable RowScope.() -> Unit           = { Icon(Icons.Filled.Delete, null, Modifier.size(14.dp), tint = AppColors.secondary); Text("Cofnij pkt", color = AppColors.secondary, fontSize = 11.sp) }
    val CollectorFourStroke: @Composable RowScope.() -> Unit = { Text("Kolektor 4-obieg.", fontSize = 11.sp) }
    val MinusZ: @Composable RowScope.() -> Unit              = { Text("-Z", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1) }
    val PlusZ: @Composable RowScope.() -> Unit               = { Text("+Z", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1) }
    val Meander2d: @Composable RowScope.() -> Unit           = { Text("Meander 2D",       fontSize = 11.sp) }
    val MinusY: @Composable RowScope.() -> Unit              = { Text("-Y", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1) }
    val PlanBendCsv: @Composable RowScope.() -> Unit         = { Text("Plan gięcia CSV",  fontSize = 11.sp) }
    val PlusY: @Composable RowScope.() -> Unit               = { Text("+Y", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1) }
    val AddPoint: @Composable RowScope.() -> Unit            = { Text("+Pkt", color = AppColors.primary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
    val MinusX: @Composable RowScope.() -> Unit              = { Text("-X", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1) }
    /**
     * The icon sets no tint, so it follows the local content color. It has no Spacer before the
     * label.
     */
    val NewRoute: @Composable RowScope.() -> Unit            = { Icon(Icons.Filled.Add, null, Modifier.size(14.dp)); Text("Nowa trasa", fontSize = 11.sp) }
    val Coil3d: @Composable RowScope.() -> Unit              = { Text("Wężownica 3D", color = AppColors.primary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
    val Bypass3dXyz: @Composable RowScope.() -> Unit         = { Text("Obejście 3D XYZ",  fontSize = 11.sp) }
    /**
     * This is the longest label and has no maxLines limit, so in a narrow button it wraps onto
     * further lines instead of being cut off.
     */
    val ImportJson: @Composable RowScope.() -> Unit          = { Text("Importuj instalację JSON z telefonu", fontSize = 12.sp) }
    val ProjectJson: @Composable RowScope.() -> Unit         = { Text("Projekt JSON", fontSize = 11.sp) }
    val PdfA4Drawing: @Composable RowScope.() -> Unit        = { Icon(Icons.Filled.PictureAsPdf, null, Modifier.size(15.dp), tint = AppColors.primary); Spacer(Modifier.size(4.dp)); Text("PDF A4 + Rysunek", color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }
    val EmptyProject: @Composable RowScope.() -> Unit        = { Text("Pusty projekt", fontSize = 11.sp) }
    val Apply: @Composable RowScope.() -> Unit               = { Text("Zastosuj", fontSize = 11.sp) }
    val SvgDrawing: @Composable RowScope.() -> Unit          = { Text("Rysunek SVG", fontSize = 12.sp) }
    /**
     * Follows the icon, 4 dp gap and label pattern of Model3dStl, but uses a 14 dp icon with the
     * default tint and 11 sp text.
     */
    val Duplicate: @Composable RowScope.() -> Unit           = { Icon(contentCopyIconOf(), null, Modifier.size(14.dp)); Spacer(Modifier.size(4.dp)); Text("Duplikuj", fontSize = 11.sp) }
    val Balustrade: @Composable RowScope.() -> Unit          = { Text("Balustrada 2×1m", fontSize = 11.sp) }
    /**
     * The object keeps no list of its entries, so each one is reached only through its named
     * property. A new button content is added as another val of the same type.
     */
    val Gate: @Composable RowScope.() -> Unit                = { Text("Brama 4×1.5m", fontSize = 11.sp) }
}
