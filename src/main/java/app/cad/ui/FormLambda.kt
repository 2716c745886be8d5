/*
 * Supplies small composable bodies, mostly Polish form labels and a few icons, as shared
 * singletons that a layout calls with a Composer and a change mask. One class serves them all: the
 * companion fixes an index per instance, and invoke switches on it. Most branches emit a single
 * Text or Icon, while index 4 builds a row holding the app logo beside a title-and-version column.
 * Every branch first checks whether the composer may skip. Two icon branches build their
 * ImageVector on first use and keep it in a static field for later calls.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import x.q_2.measurePolicy as columnMeasurePolicy
import x.Z_2.measurePolicy as rowMeasurePolicy
import L.h0_2.a as Icon
import L.C1_2.a as LocalTypography
import L.w1_2.b as Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cad.ui2.refreshIconOf
import app.configurator.ConfiguratorUtils
import theme.AppColors
import app.ui.cadpro.IconSet
import app.ui.dashboard.AppLogo
import k.D0_2 as CompositeKeys

// Composable content lambdas for form labels and icons, selected by index.
class FormLambda(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Expects p1 to be the Composer and p2 a Number carrying the change mask; any other types fail
     * the casts with ClassCastException. Every branch returns Unit, so callers get nothing back
     * and rely only on what was emitted into the composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // Skips re-emitting when the low two bits of the mask equal 2 and the composer
                // reports it may skip, which leaves the earlier output in place. For example, p2 =
                // 6 gives 6 and 3 = 2, so a skipping composer jumps to the group end; p2 = 7 gives
                // 3 and always draws. The same check opens every branch below.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain label: only the string and the composer differ from the defaults, so
                    // the text takes its style from the surrounding theme.
                    Text(
                        "Szer. (mm)",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the plain labels, this passes ConfiguratorUtils.packInt(11) in the
                    // fourth slot, the slot the version line below fills with its font size value,
                    // together with different mask values. Index 2 is identical apart from the
                    // string.
                    Text(
                        "Narożniki 45°",
                        null,
                        0L,
                        ConfiguratorUtils.packInt(11),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3078,
                        0,
                        131062
                    )
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "45° ukośne",
                        null,
                        0L,
                        ConfiguratorUtils.packInt(11),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3078,
                        0,
                        131062
                    )
                }
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "Sztanga (mm)",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row: logo followed by a column with the title and the version
                    val verticalAlignment = Alignment.CenterVertically
                    // Children of the row are separated by 10 dp and centred vertically.
                    val arrangement = Arrangement.spacedBy(10.dp)
                    val modifier = Modifier
                    // The row's measure policy is built from the arrangement and alignment before
                    // the node is opened, so it can be set on the node right after creation.
                    val rowPolicy = rowMeasurePolicy(
                        arrangement,
                        verticalAlignment,
                        composer,
                        54
                    )
                    // These three values are read before the node is opened and are then written
                    // onto it by the setters that follow.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the row's layout node. It is matched by the second endNode at the end
                    // of this branch; without that the composer's node stack would be left
                    // unbalanced.
                    composer.startReusableNode()
                    // On first composition a fresh ComposeUiNode is created from the constructor;
                    // on recomposition the existing node is reused.
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set applies each setter only when inserting or when the value
                    // differs from the remembered one, so an unchanged policy or unchanged locals
                    // cause no node update.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash goes through CompositeKeys.updateCompositeKey only on insertion
                    // or when the remembered value no longer equals it.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        CompositeKeys.updateCompositeKey(
                            rowKeyHash,
                            composer,
                            rowKeyHash,
                            setKeyHash
                        )
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    // The modifier is applied after the policy, locals and key hash, and the
                    // column below repeats the same order.
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                    // First child of the row: the logo, called with 30 and null.
                    (@Composable { AppLogo(30, null) } as (Composer, Int) -> Unit)(composer, 6)
                    // The column stacks the title and version from the top, aligned to the start
                    // edge.
                    val columnPolicy = columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(modifier)
                    // Opened while the row is still open, so the column becomes the row's second
                    // child after the logo.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        CompositeKeys.updateCompositeKey(
                            columnKeyHash,
                            composer,
                            columnKeyHash,
                            setKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    // The title takes the titleMedium style read from LocalTypography, so it
                    // follows the theme's typography.
                    Text(
                        "Konto i prywatność",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        composer.consume(LocalTypography).titleMedium,
                        composer,
                        6,
                        0,
                        65534
                    )
                    val versionFontWeight = FontWeight.Medium
                    val versionFontSize = ConfiguratorUtils.packInt(10)
                    // The version line overrides the colour with AppColors.versionTextColor, the
                    // fourth slot with the packInt(10) value and the weight with Medium. The
                    // version is a literal, so it changes only when this string is edited.
                    Text(
                        "Lanbetix v1.2.2",
                        null,
                        AppColors.versionTextColor,
                        versionFontSize,
                        versionFontWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3456,
                        0,
                        130994
                    )
                    // Closes the column first, then the row on the next line; reversing or
                    // dropping either call would mismatch the nodes opened above.
                    composer.endNode()
                    composer.endNode()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "Slug zakładu (np. warsztat-demo)",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Built once and cached
                    var searchIcon = ConfiguratorUtils.cachedSearchIcon
                    // The cached value is null only before the first build; after that every
                    // composition reuses the stored ImageVector instead of rebuilding the path.
                    if (searchIcon == null) {
                        // Named Filled.Search and filled with solid black; Icon draws it with the
                        // tint it is given.
                        val builder = ImageVector.Builder("Filled.Search", false)
                        val fillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val pathBuilder = PathBuilder()
                        // The first subpath is closed further down, and a second subpath starts
                        // after the following moveTo.
                        pathBuilder.moveTo(15.5f, 14.0f)
                        pathBuilder.horizontalLineToRelative(-0.79f)
                        pathBuilder.lineToRelative(-0.28f, -0.27f)
                        pathBuilder.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                        pathBuilder.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                        pathBuilder.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                        pathBuilder.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                        pathBuilder.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                        pathBuilder.lineToRelative(0.27f, 0.28f)
                        pathBuilder.verticalLineToRelative(0.79f)
                        pathBuilder.lineToRelative(5.0f, 4.99f)
                        pathBuilder.lineTo(20.49f, 19.0f)
                        pathBuilder.lineToRelative(-4.99f, -5.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(9.5f, 14.0f)
                        pathBuilder.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                        pathBuilder.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                        pathBuilder.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                        pathBuilder.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                        pathBuilder.close()
                        // Both subpaths are added as one path entry, so they share the same fill
                        // and fill type.
                        builder.addPath(
                            pathData = pathBuilder.nodes,
                            pathFillType = fillType,
                            fill = fill
                        )
                        searchIcon = builder.build()
                        // Stored in ConfiguratorUtils, so later calls and any other reader of that
                        // field get this same instance.
                        ConfiguratorUtils.cachedSearchIcon = searchIcon
                    }
                    // No content description is given, so accessibility services treat the icon as
                    // decorative; the tint comes from AppColors.searchIconTint.
                    Icon(
                        searchIcon,
                        null,
                        null,
                        AppColors.searchIconTint,
                        composer,
                        3120,
                        4
                    )
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "Uwagi do zamówienia",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "E-mail (opcjonalnie)",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Built once and cached
                    var editIcon = IconSet.cachedEditIcon
                    // Same build-once pattern as the search icon, but cached in
                    // IconSet.cachedEditIcon.
                    if (editIcon == null) {
                        val builder = ImageVector.Builder("Filled.Edit", false)
                        val fillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val pathBuilder = PathBuilder()
                        pathBuilder.moveTo(3.0f, 17.25f)
                        pathBuilder.verticalLineTo(21.0f)
                        pathBuilder.horizontalLineToRelative(3.75f)
                        pathBuilder.lineTo(17.81f, 9.94f)
                        pathBuilder.lineToRelative(-3.75f, -3.75f)
                        pathBuilder.lineTo(3.0f, 17.25f)
                        pathBuilder.close()
                        // A second closed subpath made of relative curves and lines; both subpaths
                        // go into one path with the black fill.
                        pathBuilder.moveTo(20.71f, 7.04f)
                        pathBuilder.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        pathBuilder.lineToRelative(-2.34f, -2.34f)
                        pathBuilder.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        pathBuilder.lineToRelative(-1.83f, 1.83f)
                        pathBuilder.lineToRelative(3.75f, 3.75f)
                        pathBuilder.lineToRelative(1.83f, -1.83f)
                        pathBuilder.close()
                        builder.addPath(
                            pathData = pathBuilder.nodes,
                            pathFillType = fillType,
                            fill = fill
                        )
                        editIcon = builder.build()
                        IconSet.cachedEditIcon = editIcon
                    }
                    // Announced as Edytuj to accessibility services and tinted with
                    // AppColors.actionIconTint, the same tint the refresh icon in the else branch
                    // uses.
                    Icon(
                        editIcon,
                        "Edytuj",
                        null,
                        AppColors.actionIconTint,
                        composer,
                        3120,
                        4
                    )
                }
                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "Imię i nazwisko *",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon comes from ConfiguratorUtils.getDeleteIcon rather than being built
                    // here; it is announced as Usuń and tinted with AppColors.deleteIconTint.
                    Icon(
                        ConfiguratorUtils.getDeleteIcon(),
                        "Usuń",
                        null,
                        AppColors.deleteIconTint,
                        composer,
                        3120,
                        4
                    )
                }
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "Telefon *",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }

                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits exactly the same label and arguments as index 12, so phoneLabel and
                    // phoneLabelAlt render identically.
                    Text(
                        "Telefon *",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }

                return Unit
            }

            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        "E-mail",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }

                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Identical to index 10, so fullNameLabel and fullNameLabelAlt render the same
                    // text.
                    Text(
                        "Imię i nazwisko *",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070
                    )
                }
                return Unit
            }

            else -> {
                // Handles index 16 and also any other value outside 0 to 15, so an unknown index
                // still draws the refresh icon rather than failing.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Announced as Odśwież cennik Qstal and tinted like the edit icon.
                    Icon(
                        refreshIconOf(),
                        "Odśwież cennik Qstal",
                        null,
                        AppColors.actionIconTint,
                        composer,
                        3120,
                        4
                    )
                }
                return Unit
            }
        }
    }

    /**
     * One shared instance per index, created once. Each name maps to the branch its index selects,
     * so callers pass the same object on every composition.
     */
    companion object {
        val widthLabel = FormLambda(0)
        val cornersLabel = FormLambda(1)
        val diagonalLabel = FormLambda(2)
        val barLabel = FormLambda(3)
        val accountHeader = FormLambda(4)
        val workshopSlugLabel = FormLambda(5)
        val searchIcon = FormLambda(6)
        val orderNotesLabel = FormLambda(7)
        val optionalEmailLabel = FormLambda(8)
        val editIcon = FormLambda(9)
        val fullNameLabel = FormLambda(10)
        val deleteIcon = FormLambda(11)
        val phoneLabel = FormLambda(12)
        val phoneLabelAlt = FormLambda(13)
        val emailLabel = FormLambda(14)
        val fullNameLabelAlt = FormLambda(15)
        /**
         * Index 16 has no case of its own and is handled by the else branch.
         */
        val refreshPriceListIcon = FormLambda(16)
    }
}
