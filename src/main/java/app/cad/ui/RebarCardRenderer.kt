/*
 * Draws one of seven small cards into the composer, chosen by kind: a bend step, a BOM line, a
 * pipe-fitting label, a cut-list row, a nested stock bar with a proportional strip, a row of
 * diameter chips, or a price summary. Each branch casts payload to the one type it reads, so a
 * payload that does not match kind throws ClassCastException at that cast. Layout nodes follow one
 * fixed protocol: startReusableNode, create or reuse the node, set measure policy, locals, key
 * hash and modifier, emit the children, then end(true). Nested nodes must close in reverse order
 * of opening, and each remembered-value group opened with startReplaceGroup is closed with
 * end(false).
 */
package app.cad.ui

import java.util.Locale
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import pl.lanbetix.app.data.model.LanbetixConstants
import pl.lanbetix.app.domain.BendStep
import pl.lanbetix.app.domain.BomLine
import pl.lanbetix.app.domain.CutListRow
import pl.lanbetix.app.domain.NestedBar
import pl.lanbetix.app.domain.PipeFittingKind
import pl.lanbetix.app.domain.PricingEngine
import pl.lanbetix.app.domain.QstalPriceResult
import app.cad.ui2.roundToIntSafe
import app.cad.ui.IntSetterAction as SelectorAction
import a.a_2.z as clipToShape
import h0.P_2 as GraphicsUtil
import lambdas.SelectorFunction
import x.i_2 as Arrangements
import x.b_2 as BlankSpace
import x.q_2 as ColumnLayout
import x.Z_2 as RowLayout
import x.b0_2 as RowWeight
import x.f_2 as SpacedArrangement
import app.ui.components.TextBlock
import y0.j_2 as NodeCallbacks
import androidx.compose.runtime.Composer
import O.e0_2 as IntValueState
import O.d_2 as NodeUpdater
import runtime.UiComposer
import C.e_2 as CornerShapes
import app.ui.util.ComposeUtils
import M0.p_2 as FontFamilies
import M0.k_2 as FontStyle
import theme.AppColors
import a0.b_2 as Alignments
import a0.l_2 as EmptyModifier
import a0.a_2 as ModifierMaterializer
import o2.a_2 as TextUnits
import k.D0_2 as KeyHashUpdater

/**
 * Treść kart (gięcie, pozycja BOM, lista cięć, sztanga, wycena) oraz wybór średnic; wariant wybiera [kind].
 */
class RebarCardRenderer(
    @JvmField val payload: Any,
    @JvmField val kind: Int,
) : Function3<Any, UiComposer, Int, Unit> {

    /**
     * Dispatches on kind: 0 BendStep, 1 BomLine, 2 PipeFittingKind, 3 CutListRow, 4 NestedBar, 5
     * IntValueState, and any other value QstalPriceResult. Every branch first tests the change
     * mask, so when nothing is to be redrawn no payload is cast and no text is formatted.
     */
    override fun invoke(scope: Any, p: UiComposer, changed: Int) {
        // Sentinel that marks an unused remembered slot; it is compared by identity (===), so a
        // stored value that merely equals it is never mistaken for an empty slot.
        val empty = Composer.Empty
        val m = EmptyModifier.instance
        when (this.kind) {
            0 -> {
                // If the changed flags masked with 17 equal exactly 16 and the composer reports it
                // is skipping, the output from the previous pass stays in place and this branch
                // emits nothing.
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    val fillModifier = b_2.h(c_2.c(m, 1f), 10f)
                    val arrangement = Arrangements.spaceBetween
                    val alignment = Alignments.centerVertically
                    // A spaceBetween row with centred children pushes the title column to the
                    // start edge and the value column to the end edge.
                    val rowPolicy = RowLayout.measurePolicy(arrangement, alignment, p, 54)
                    val rowHash = p.compoundKeyHash
                    val rowLocals = p.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(p, fillModifier)
                    val factory = NodeCallbacks.factory
                    // Opens the outer row node; the last end(true) in this branch closes it, after
                    // both columns inside it have closed.
                    p.startReusableNode()
                    // Nowy węzeł przy wstawianiu, w przeciwnym razie ponowne użycie istniejącego
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, rowLocals)
                    val setHash = NodeCallbacks.setCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs
                    // from the current one, so an unchanged row skips the write.
                    if (p.inserting || p.rememberedValue() != rowHash) {
                        KeyHashUpdater.applyKeyHash(rowHash, p, rowHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, rowModifier)
                    val columnArrangement = Arrangements.top
                    // The left column is start-aligned and holds the title above the radius and
                    // arc subtitle.
                    val columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.start, p, 0)
                    val columnHash = p.compoundKeyHash
                    val columnLocals = p.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(p, m)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, columnLocals)
                    if (p.inserting || p.rememberedValue() != columnHash) {
                        KeyHashUpdater.applyKeyHash(columnHash, p, columnHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, columnModifier)
                    // The cast comes after the row and column are open, so a wrong payload fails
                    // with nodes still unclosed.
                    val step = payload as BendStep
                    // For runName "Bieg 1" and bendIndex 3 this gives "Bieg 1 · Gięcie #3".
                    val title = "${step.runName} · Gięcie #${step.bendIndex}"
                    val titleColor = AppColors.textPrimary
                    val boldWeight = FontStyle.bold
                    TextBlock.render(title, null, titleColor, TextUnits.sp(12), boldWeight, null, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 131026)
                    val subtitleColor = AppColors.textSecondary
                    // Radius and arc length pass through roundToIntSafe before they are joined
                    // into "Promień R=… mm · Łuk=… mm".
                    val subtitle = ComposeUtils.concat5(
                        "Promień R=",
                        roundToIntSafe(step.bendRadiusMm),
                        " mm · Łuk=",
                        roundToIntSafe(step.arcLengthMm),
                        " mm"
                    )
                    TextBlock.render(
                        subtitle, null, subtitleColor, TextUnits.sp(10), null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, p, 3456, 0, 131058
                    )
                    // Closes the left column, so the next column becomes the row's second child
                    // and not a child of the title column.
                    p.end(true)
                    // End alignment makes the feed length and the angle line right-align against
                    // each other inside the value column.
                    val valuePolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.end, p, 48)
                    val valueHash = p.compoundKeyHash
                    val valueLocals = p.currentLocals()
                    val valueModifier = ModifierMaterializer.materialize(p, m)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, valuePolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, valueLocals)
                    if (p.inserting || p.rememberedValue() != valueHash) {
                        KeyHashUpdater.applyKeyHash(valueHash, p, valueHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, valueModifier)
                    // Feed length is the accented headline of the value column, set in a bold
                    // monospace font so digits line up across cards.
                    val feedLabel = ComposeUtils.concatNumber("L=", roundToIntSafe(step.feedLengthMm), " mm")
                    val valueColor = AppColors.accent
                    val monoFamily = FontFamilies.monospace
                    TextBlock.render(feedLabel, null, valueColor, TextUnits.sp(12), boldWeight, monoFamily, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 130962)
                    // Builds "A=…° · R=…°" from bend angle and rotation, each passed through
                    // roundToIntSafe.
                    val angleLabel = ComposeUtils.concat5(
                        "A=",
                        roundToIntSafe(step.bendAngleDeg),
                        "° · R=",
                        roundToIntSafe(step.rotationDeg),
                        "°"
                    )
                    val angleColor = AppColors.secondaryAccent
                    TextBlock.render(
                        angleLabel, null, angleColor, TextUnits.sp(11), null, monoFamily, 0L, null, 0L, 0,
                        false, 0, 0, null, p, 3456, 0, 130994
                    )
                    // Closes the value column; the end(true) after it closes the outer row, and
                    // the order of the two ends must not swap.
                    p.end(true)
                    p.end(true)
                }
            }

            1 -> {
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    val fillModifier = b_2.h(c_2.c(m, 1f), 10f)
                    val alignment = Alignments.top
                    // Top alignment keeps the name and the quantity on the same baseline band even
                    // when the left column wraps onto more lines.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spaceBetween, alignment, p, 6)
                    val rowHash = p.compoundKeyHash
                    val rowLocals = p.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(p, fillModifier)
                    val factory = NodeCallbacks.factory
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, rowLocals)
                    val setHash = NodeCallbacks.setCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != rowHash) {
                        KeyHashUpdater.applyKeyHash(rowHash, p, rowHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, rowModifier)
                    // A weight of 1 lets the name column take all width the quantity column does
                    // not need, so long names wrap rather than push the quantity off the row.
                    val weighted = RowWeight.weight(1f)
                    val columnArrangement = Arrangements.top
                    val columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.start, p, 0)
                    val columnHash = p.compoundKeyHash
                    val columnLocals = p.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(p, weighted)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, columnLocals)
                    if (p.inserting || p.rememberedValue() != columnHash) {
                        KeyHashUpdater.applyKeyHash(columnHash, p, columnHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, columnModifier)
                    // Name, category, spec, quantity label and weight are all read from this one
                    // BomLine.
                    val bomLine = payload as BomLine
                    val titleColor = AppColors.textPrimary
                    val semiBoldWeight = FontStyle.semiBold
                    TextBlock.render(bomLine.name, null, titleColor, TextUnits.sp(12), semiBoldWeight, null, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 131026)
                    // Category and spec share one secondary line, joined by a middle dot.
                    val details = "${bomLine.category} · ${bomLine.spec}"
                    val subtitleColor = AppColors.textSecondary
                    TextBlock.render(details, null, subtitleColor, TextUnits.sp(10), null, null, 0L, null, 0L, 0, false, 0, 0, null, p, 3456, 0, 131058)
                    // Closes the weighted name column before the end-aligned quantity column opens
                    // as the row's second child.
                    p.end(true)
                    val valuePolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.end, p, 48)
                    val valueHash = p.compoundKeyHash
                    val valueLocals = p.currentLocals()
                    val valueModifier = ModifierMaterializer.materialize(p, m)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, valuePolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, valueLocals)
                    if (p.inserting || p.rememberedValue() != valueHash) {
                        KeyHashUpdater.applyKeyHash(valueHash, p, valueHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, valueModifier)
                    // The quantity label is shown as it is, with no formatting here.
                    val quantityLabel = bomLine.quantityLabel
                    val valueColor = AppColors.accent
                    val monoFamily = FontFamilies.monospace
                    val boldWeight = FontStyle.bold
                    TextBlock.render(quantityLabel, null, valueColor, TextUnits.sp(12), boldWeight, monoFamily, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 130962)
                    // Locale.US forces a dot separator whatever the device locale, so 12.34
                    // becomes "12.3" and the line reads "12.3 kg".
                    val formattedWeight =
                        String.format(Locale.US, "%.1f", *arrayOf(bomLine.weightKg))
                    TextBlock.render(
                        "$formattedWeight kg", null, subtitleColor, TextUnits.sp(10), null, null, 0L, null,
                        0L, 0, false, 0, 0, null, p, 3456, 0, 131058
                    )
                    // Closes the quantity column, then the row.
                    p.end(true)
                    p.end(true)
                }
            }

            2 -> {
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    // Emits only one text in the caller's layout scope, with no row or column node
                    // of its own, so there is no matching end call.
                    val fittingKind = payload as PipeFittingKind
                    // A fitting labelled "Kolano" is shown as "+ Kolano".
                    val label = "+ " + fittingKind.label
                    TextBlock.render(label, null, 0L, TextUnits.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, p, 3072, 0, 131062)
                }
            }

            3 -> {
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    // Same row shape as the bend card, but its padding modifier is built with two
                    // values instead of one.
                    val fillModifier = b_2.i(c_2.c(m, 1f), 10f, 8f)
                    val arrangement = Arrangements.spaceBetween
                    val alignment = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(arrangement, alignment, p, 54)
                    val rowHash = p.compoundKeyHash
                    val rowLocals = p.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(p, fillModifier)
                    val factory = NodeCallbacks.factory
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, rowLocals)
                    val setHash = NodeCallbacks.setCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != rowHash) {
                        KeyHashUpdater.applyKeyHash(rowHash, p, rowHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, rowModifier)
                    val columnArrangement = Arrangements.top
                    val columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.start, p, 0)
                    val columnHash = p.compoundKeyHash
                    val columnLocals = p.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(p, m)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, columnPolicy)
                    // The key hash is written again only when the column is new or the stored hash
                    // no longer matches.
                    NodeUpdater.set(p, NodeCallbacks.setLocals, columnLocals)
                    if (p.inserting || p.rememberedValue() != columnHash) {
                        KeyHashUpdater.applyKeyHash(columnHash, p, columnHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, columnModifier)
                    // Section label, cut angles, weight, length and quantity are read from this
                    // one CutListRow.
                    val clRow = payload as CutListRow
                    val titleColor = AppColors.textPrimary
                    val semiBoldWeight = FontStyle.semiBold
                    TextBlock.render(clRow.sectionLabel, null, titleColor, TextUnits.sp(12), semiBoldWeight, null, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 131026)
                    val cutStartDeg = clRow.cutStartDeg
                    val cutEndDeg = clRow.cutEndDeg
                    // Two decimals with a dot separator: a totalWeightKg of 12.3456 becomes
                    // "12.35".
                    val formattedWeight = String.format(
                        Locale.US,
                        "%.2f",
                        *arrayOf(clRow.totalWeightKg)
                    )
                    // The angles are put into the string as they are, with no rounding; with 45
                    // and 90 the line reads "Kąty: 45° / 90° · 12.35 kg".
                    val anglesPrefix = "Kąty: $cutStartDeg° / $cutEndDeg° · "
                    val subtitleColor = AppColors.textSecondary
                    val anglesLabel = ComposeUtils.concat3(anglesPrefix, formattedWeight, " kg")
                    TextBlock.render(
                        anglesLabel, null, subtitleColor, TextUnits.sp(10), null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, p, 3456, 0, 131058
                    )
                    // Closes the left column; the length text below is emitted straight into the
                    // row, so it sits at the row's end edge without a column of its own.
                    p.end(true)
                    // A lengthMm of 1200 and a quantity of 4 give "1200 mm × 4 szt.".
                    val lengthLabel = "${clRow.lengthMm} mm × ${clRow.quantity} szt."
                    val valueColor = AppColors.accent
                    val monoFamily = FontFamilies.monospace
                    val boldWeight = FontStyle.bold
                    TextBlock.render(lengthLabel, null, valueColor, TextUnits.sp(12), boldWeight, monoFamily, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 130962)
                    // Closes the row; this branch opens two nodes and so has exactly two end(true)
                    // calls.
                    p.end(true)
                }
            }

            4 -> {
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    // Outer column with 6 spacing stacks three parts: the header row, the bar
                    // strip and the cut list text.
                    val paddedModifier = b_2.h(m, 10f)
                    val startArrangement = Arrangements.start
                    val columnPolicy = ColumnLayout.measurePolicy(SpacedArrangement(6f), Alignments.start, p, 6)
                    val columnHash = p.compoundKeyHash
                    val columnLocals = p.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(p, paddedModifier)
                    val factory = NodeCallbacks.factory
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    val setPolicy = NodeCallbacks.setMeasurePolicy
                    NodeUpdater.set(p, setPolicy, columnPolicy)
                    val setLocals = NodeCallbacks.setLocals
                    NodeUpdater.set(p, setLocals, columnLocals)
                    val setHash = NodeCallbacks.setCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != columnHash) {
                        KeyHashUpdater.applyKeyHash(columnHash, p, columnHash, setHash)
                    }
                    val setModifier = NodeCallbacks.setModifier
                    NodeUpdater.set(p, setModifier, columnModifier)
                    // The header row is full width so the title and the statistics reach opposite
                    // edges.
                    val fullWidth = c_2.c(m, 1f)
                    val top = Alignments.top
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spaceBetween, top, p, 6)
                    val rowHash = p.compoundKeyHash
                    val rowLocals = p.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(p, fullWidth)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, setPolicy, rowPolicy)
                    NodeUpdater.set(p, setLocals, rowLocals)
                    if (p.inserting || p.rememberedValue() != rowHash) {
                        KeyHashUpdater.applyKeyHash(rowHash, p, rowHash, setHash)
                    }
                    NodeUpdater.set(p, setModifier, rowModifier)
                    val nestedBar = payload as NestedBar
                    // Section "A" with barNumber 2 gives "A · Sztanga #2".
                    val title = "${nestedBar.sectionLabel} · Sztanga #${nestedBar.barNumber}"
                    val titleColor = AppColors.textPrimary
                    val boldWeight = FontStyle.bold
                    TextBlock.render(title, null, titleColor, TextUnits.sp(11), boldWeight, null, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 131026)
                    // Only the text shows the value from roundToIntSafe; the colour threshold
                    // below compares the raw Double.
                    val utilization = roundToIntSafe(nestedBar.utilizationPct)
                    val stats = "$utilization% · odpad ${nestedBar.wasteMm} mm"
                    // Utilisation of at least 80.0 uses the success colour; 79.6 uses the
                    // secondary accent, even though the text may already read 80%.
                    val statsColor = if (nestedBar.utilizationPct >= 80.0) AppColors.success else AppColors.secondaryAccent
                    val monoFamily = FontFamilies.monospace
                    TextBlock.render(stats, null, statsColor, TextUnits.sp(10), null, monoFamily, 0L, null, 0L, 0, false, 0, 0, null, p, 3072, 0, 130994)
                    // Closes the header row before the strip row opens as the column's second
                    // child.
                    p.end(true)
                    // The strip row is drawn with a background and rounded corners, and 2 spacing
                    // separates the segments.
                    val stripModifier = c_2.e(c_2.c(m, 1f), 14f)
                    val corners = CornerShapes.rounded(4)
                    val clipped = clipToShape(stripModifier, corners)
                    val stripColor = GraphicsUtil.colorOf(4281017117L)
                    val rectangle = GraphicsUtil.rectangleShape
                    val stripBackground = androidx.compose.foundation.a_2.b(clipped, stripColor, rectangle)
                    val stripPolicy = RowLayout.measurePolicy(SpacedArrangement(2f), top, p, 6)
                    val stripHash = p.compoundKeyHash
                    val stripLocals = p.currentLocals()
                    val stripNodeModifier = ModifierMaterializer.materialize(p, stripBackground)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, setPolicy, stripPolicy)
                    NodeUpdater.set(p, setLocals, stripLocals)
                    if (p.inserting || p.rememberedValue() != stripHash) {
                        KeyHashUpdater.applyKeyHash(stripHash, p, stripHash, setHash)
                    }
                    NodeUpdater.set(p, setModifier, stripNodeModifier)
                    // Odcinki sztangi proporcjonalne do długości cięć (z minimalną szerokością)
                    p.startReplaceGroup(1238868234)
                    // Each cut weight is its share of the stock length with a floor of 0.03: 1500
                    // of 6000 gives 0.25, while 90 of 6000 gives 0.015 and is raised to 0.03 so a
                    // short cut stays visible.
                    val cutIterator = nestedBar.cutsMm.iterator()
                    while (cutIterator.hasNext()) {
                        val cut = cutIterator.next()
                        // Both lengths become Float before dividing, so the share is fractional
                        // rather than truncated to 0 by integer division.
                        val share: Float =
                            cut.toFloat() / nestedBar.stockLengthMm.toFloat()
                        val width = if (share < 0.03f) 0.03f else share
                        val weighted = RowWeight.weight(width)
                        val segment = weighted.then(c_2.b)
                        val cutColor = AppColors.cutFill
                        val cutModifier = androidx.compose.foundation.a_2.b(segment, cutColor, rectangle)
                        BlankSpace.place(cutModifier, p, 0)
                    }
                    // Closes the group around the cut segments; groups are closed with false,
                    // while nodes are closed with true.
                    p.end(false)
                    p.startReplaceGroup(1238888486)
                    // The waste segment sits in its own group after the cuts, so it always appears
                    // at the end of the strip.
                    val wasteMm2 = nestedBar.wasteMm
                    // A bar with no waste (0 or less) draws no waste segment at all, and the group
                    // stays empty.
                    if (wasteMm2 > 0) {
                        val stockLengthMm2 = nestedBar.stockLengthMm
                        val wasteShare = wasteMm2.toFloat() / stockLengthMm2.toFloat()
                        // Waste has a lower floor than cuts: 30 of 6000 gives 0.005, which is
                        // raised to 0.02.
                        val wasteWidth = if (wasteShare < 0.02f) 0.02f else wasteShare
                        val wasteWeighted = RowWeight.weight(wasteWidth)
                        val wasteSegment = wasteWeighted.then(c_2.b)
                        val wasteColor = GraphicsUtil.colorOf(4282266926L)
                        val wasteModifier = androidx.compose.foundation.a_2.b(wasteSegment, wasteColor, rectangle)
                        BlankSpace.place(wasteModifier, p, 0)
                    }
                    p.end(false)
                    // Closes the strip row; the cut list text that follows becomes the third child
                    // of the outer column.
                    p.end(true)
                    val cutsMm = nestedBar.cutsMm
                    p.startReplaceGroup(1849434622)
                    // The formatter is built once, when the slot still holds the sentinel, and
                    // later passes reuse the same instance.
                    var remembered = p.rememberedValue()
                    if (remembered === empty) {
                        remembered = SelectorFunction(9)
                        p.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val cutFormatter = remembered as (Int) -> CharSequence
                    p.end(false)
                    // Each cut length goes through the formatter and the results are joined with "
                    // + " in list order; an empty cuts list leaves only the "Cięcia: " prefix.
                    val cutsText = cutsMm.joinToString(" + ", transform = cutFormatter)
                    val cutsLabel = ComposeUtils.concat2("Cięcia: ", cutsText)
                    val cutsColor = AppColors.textSecondary
                    TextBlock.render(
                        cutsLabel, null, cutsColor, TextUnits.sp(10), null, monoFamily, 0L, null, 0L, 0,
                        false, 0, 0, null, p, 3456, 0, 130994
                    )
                    // Closes the outer column; this branch opens three nodes and has three
                    // end(true) calls in reverse order.
                    p.end(true)
                }
            }

            5 -> {
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    // No layout node is opened here; one chip is emitted per entry of
                    // BAR_DIAMETERS, straight into the caller's layout.
                    val diameterList = LanbetixConstants.BAR_DIAMETERS.iterator()
                    while (diameterList.hasNext()) {
                        val diameter = diameterList.next()
                        val label = ComposeUtils.concatInt("Ø", diameter)
                        // The payload is cast on every pass through the loop, so a wrong type
                        // fails on the first diameter; an empty diameter list casts nothing.
                        val listState = payload as IntValueState
                        // A chip shows as selected when the state's current int equals its
                        // diameter; if the list held a value twice, both chips would show as
                        // selected.
                        val selected = listState.intValue == diameter
                        // Each chip has its own group holding its click action, so the remembered
                        // slots stay tied to their position in the list.
                        p.startReplaceGroup(-1633490746)
                        val diameterChanged = p.changed(diameter)
                        var diameterListEntry = p.rememberedValue()
                        // The action is rebuilt when this diameter differs from the last pass or
                        // the slot is empty; otherwise the stored action is reused.
                        if (diameterChanged || diameterListEntry === empty) {
                            diameterListEntry = SelectorAction(diameter, listState, 1)
                            p.updateRememberedValue(diameterListEntry)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = diameterListEntry as () -> Unit
                        p.end(false)
                        // The chip gets the "Ø"-prefixed label, its selected flag and the
                        // remembered click action.
                        widgets.Chips.choiceChip(
                            label,
                            selected,
                            onClick,
                            null,
                            p,
                            0,
                            24
                        )
                    }
                }
            }

            else -> {
                if ((changed and 17) == 16 && p.isSkipping()) {
                    p.skipToGroupEnd()
                } else {
                    // This row has no padding argument, unlike the other cards' rows.
                    val fillModifier = c_2.c(m, 1f)
                    val arrangement = Arrangements.spaceBetween
                    val alignment = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(arrangement, alignment, p, 54)
                    val rowHash = p.compoundKeyHash
                    val rowLocals = p.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(p, fillModifier)
                    val factory = NodeCallbacks.factory
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, rowLocals)
                    val setHash = NodeCallbacks.setCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != rowHash) {
                        KeyHashUpdater.applyKeyHash(rowHash, p, rowHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, rowModifier)
                    // Left column with 2 spacing between the heading and the price range.
                    val columnPolicy = ColumnLayout.measurePolicy(SpacedArrangement(2f), Alignments.start, p, 6)
                    val columnHash = p.compoundKeyHash
                    val columnLocals = p.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(p, m)
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(factory)
                    } else {
                        p.useNode()
                    }
                    NodeUpdater.set(p, NodeCallbacks.setMeasurePolicy, columnPolicy)
                    NodeUpdater.set(p, NodeCallbacks.setLocals, columnLocals)
                    if (p.inserting || p.rememberedValue() != columnHash) {
                        KeyHashUpdater.applyKeyHash(columnHash, p, columnHash, setHash)
                    }
                    NodeUpdater.set(p, NodeCallbacks.setModifier, columnModifier)
                    val monoFamily = FontFamilies.monospace
                    // A fixed heading in small monospace type with added letter spacing.
                    TextBlock.render(
                        "WYCENA QSTAL", null, AppColors.textSecondary, TextUnits.spDouble(9.5), null,
                        monoFamily, TextUnits.spDouble(0.8), null, 0L, 0, false, 0, 0,
                        null, p, 12586374, 0, 130866
                    )
                    // Min, max and the length in mb are all read from this one QstalPriceResult.
                    val result = payload as QstalPriceResult
                    // Both bounds go through PricingEngine.formatPLN and are joined by an em dash,
                    // for example "<min> — <max>".
                    val priceRange =
                        "${PricingEngine.formatPLN(result.min)} — ${PricingEngine.formatPLN(result.max)}"
                    val valueColor = AppColors.accent
                    val boldWeight = FontStyle.bold
                    TextBlock.render(priceRange, null, valueColor, TextUnits.sp(18), boldWeight, monoFamily, 0L, null, 0L, 0, false, 0, 0, null, p, 200064, 0, 130962)
                    // Closes the price column; the length text below is emitted straight into the
                    // row, at the end edge opposite the price.
                    p.end(true)
                    val mb = result.mb
                    // Unlike the other cards this uses the default locale, so 3.456 shows as
                    // "3.46" under an English locale and as "3,46" under a Polish one.
                    val formattedLength = String.format("%.2f", *arrayOf(mb))
                    val text = "$formattedLength mb"
                    val titleColor = AppColors.textPrimary
                    val semiBoldWeight = FontStyle.semiBold
                    TextBlock.render(
                        text, null, titleColor, 0L, semiBoldWeight, monoFamily, 0L, null, 0L, 0, false, 0, 0, null,
                        p, 196992, 0, 130970
                    )
                    // Closes the row, the only node still open in this branch.
                    p.end(true)
                }
            }
        }
    }

}
