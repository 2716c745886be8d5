/*
 * Draws the cart step. A non-empty cart gets one bordered card per item, showing a title,
 * dimensions, finish, note, a price range, and edit and remove buttons. After the cards come the
 * cart total and buttons for another item, for contact and shipping, and for PDF export. An empty
 * cart gets a hint and a button back to configuration. All layout comes from direct composer calls
 * in one sequence, not from nested lambdas. Each click handler is read back through composer.L()
 * and replaced through composer.f0() only when its inputs changed or the read returned emptySlot.
 * The many form and export states are never read here; they are only forwarded to
 * EditCartItemAction and ExportPdfAction.
 */
package app.cad.ui

import app.ui.cad.ActionThunk as IndexedAction
import android.content.Context
import app.cad.ui.CartItemFormFiller as EditCartItemAction
import app.cad.ui.CounterAction as StepAction
import app.cad.ui.EstimateSubmitAction as ExportPdfAction
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PriceResult
import pl.lanbetix.app.domain.PricingEngine
import theme.AppColors

class CartScreen(
    val cartItems: Y.s_2<CartEntry>,
    val totalMin: Int,
    val totalMax: Int,
    val totalPrice: PriceResult,
    val priceMap: Map<*, *>,
    val basePrice: Double,
    val depthMm: Double,
    val heightMm: Double,
    val widthMm: Double,
    val quantity: Int,
    val comment: String,
    val weight: Double,
    val finishType: FinishType,
    val flagged: Boolean,
    val thickness: Double,
    val label: String,
    val scale: Double,
    val onEdit: (String) -> Unit,
    val context: Context,
    val workshop: Workshop,
    val onChange: O.e0_2,
    val firstFormState: O.a0_2<*>,
    val secondFormState: O.a0_2<*>,
    val thirdFormState: O.a0_2<*>,
    val fourthFormState: O.a0_2<*>,
    val fifthFormState: O.a0_2<*>,
    val sixthFormState: O.a0_2<*>,
    val seventhFormState: O.a0_2<*>,
    val eighthFormState: O.a0_2<*>,
    val ninthFormState: O.a0_2<*>,
    val tenthFormState: O.a0_2<*>,
    val eleventhFormState: O.a0_2<*>,
    val twelfthFormState: O.a0_2<*>,
    val thirteenthFormState: O.a0_2<*>,
    val fourteenthFormState: O.a0_2<*>,
    val fifteenthFormState: O.a0_2<*>,
    val sixteenthFormState: O.a0_2<*>,
    val seventeenthFormState: O.a0_2<*>,
    val eighteenthFormState: O.a0_2<*>,
    val nineteenthFormState: O.a0_2<*>,
    val twentiethFormState: O.e0_2,
    val twentyFirstFormState: O.a0_2<*>,
    val twentySecondFormState: O.a0_2<*>,
    val twentyThirdFormState: O.a0_2<*>,
    val twentyFourthFormState: O.a0_2<*>,
    val twentyFifthFormState: O.a0_2<*>,
    val twentySixthFormState: O.a0_2<*>,
    val firstExportState: O.a0_2<*>,
    val secondExportState: O.a0_2<*>,
    val thirdExportState: O.a0_2<*>
) : (O.p_2, Int) -> Unit {
    override fun invoke(composer: O.p_2, changed: Int) {
        // Only the low two bits of changed are tested. A value of 2 together with a true
        // composer.C() skips all content and calls composer.Q() instead, so nothing below runs on
        // that pass.
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val items = cartItems
            val empty = items.isEmpty()
            val emptySlot = O.l_2.a
            val baseModifier = a0.l_2.a
            val step = onChange
            // Each branch opens its own V key and pairs it with the final q(false) of that branch.
            // The two layouts therefore sit under different outer keys, even though both later use
            // the inner key 5004770.
            if (!empty) {
                composer.V(-1660242058)
                composer.V(-607746193)
                // Every item emits the same node sequence. Each V opened inside the loop is paired
                // with a q(false) before the next item starts, so the per-item nesting stays
                // balanced.
                val iterator = items.listIterator()
                val rowAlignment = a0.b_2.n
                val fontFamily = M0.p_2.c
                // one card per cart item
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val cardWidth = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    // The same 12f radius feeds both the background shape and the border shape;
                    // changing one without the other makes fill and outline disagree.
                    val cornerRadius = 12f
                    val cardBackground = androidx.compose.foundation.a_2.b(
                        a.a_2.z(cardWidth, C.e_2.a(cornerRadius)), AppColors.CardBackground, h0.P_2.a
                    )
                    val borderStroke = g2.a_2.a(1, AppColors.Border)
                    val cardShape = C.e_2.a(cornerRadius)
                    val borderBrush = borderStroke.b
                    val cardModifier = androidx.compose.foundation.layout.b_2.h(
                        g0.j_2.c(cardBackground, borderStroke.a, borderBrush, cardShape), 11
                    )
                    val cardPolicy = x.n_2.e(a0.b_2.e, false)
                    val cardHash = composer.P_3
                    val cardLocals = composer.n()
                    val cardMaterialized = a0.a_2.c(composer, cardModifier)
                    val nodeFactory = y0.j_2.b
                    // Every node here follows one sequence: read P_3 and n(), build the modifier,
                    // call Z(), then call m(nodeFactory) when O_3 is true or i0() otherwise. After
                    // that come the policy, the locals, the hash (only when O_3 is true or L()
                    // differs from the stored hash) and the modifier. The row, column, buttons and
                    // action row repeat this exact order.
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = y0.j_2.f
                    O.d_2.S(composer, setMeasurePolicy, cardPolicy)
                    val setLocals = y0.j_2.e
                    O.d_2.S(composer, setLocals, cardLocals)
                    val setHash = y0.j_2.g
                    if (composer.O_3 || composer.L() != cardHash) {
                        k.D0_2.m(cardHash, composer, cardHash, setHash)
                    }
                    val setModifier = y0.j_2.d
                    O.d_2.S(composer, setModifier, cardMaterialized)
                    // The card holds one row: a text column first, then the row of edit and remove
                    // buttons.
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    val rowPolicy = x.Z_2.b(x.i_2.e, a0.b_2.o, composer, 54)
                    val rowHash = composer.P_3
                    val rowLocals = composer.n()
                    val rowMaterialized = a0.a_2.c(composer, rowModifier)
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    O.d_2.S(composer, setMeasurePolicy, rowPolicy)
                    O.d_2.S(composer, setLocals, rowLocals)
                    if (composer.O_3 || composer.L() != rowHash) {
                        k.D0_2.m(rowHash, composer, rowHash, setHash)
                    }
                    O.d_2.S(composer, setModifier, rowMaterialized)
                    val columnModifier = x.b0_2.a(1.0f)
                    val columnPolicy = x.q_2.a(x.f_2(2), a0.b_2.p, composer, 6)
                    val columnHash = composer.P_3
                    val columnLocals = composer.n()
                    val columnMaterialized = a0.a_2.c(composer, columnModifier)
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    O.d_2.S(composer, setMeasurePolicy, columnPolicy)
                    O.d_2.S(composer, setLocals, columnLocals)
                    if (composer.O_3 || composer.L() != columnHash) {
                        k.D0_2.m(columnHash, composer, columnHash, setHash)
                    }
                    O.d_2.S(composer, setModifier, columnMaterialized)
                    val typeLabel = item.productKind.label
                    // A null variantName is replaced by an empty string, so the title never prints
                    // null; a quantity of 2 ends the title with "· 2 szt.".
                    val variant = item.segmentLabel ?: ""
                    val title = "$typeLabel $variant · ${item.quantity} szt."
                    val fontWeight = M0.k_2.j
                    L.w1_2.b(title, null, AppColors.TextPrimary, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0,
                        131034)
                    val engine = PricingEngine
                    // Width and height pass through PricingEngine.toMm before display, with the
                    // finish label and the note joined after them on the same line.
                    val spec = "${engine.toMm(item.lengthCm)} × ${engine.toMm(item.heightCm)} mm · " +
                        "${item.finish.label} · ${item.style.label}"
                    val specSize = o2.a_2.a0(12)
                    L.w1_2.b(spec, null, AppColors.TextSecondary, specSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0,
                        131058)
                    val price = item.price
                    // The range shows the item's own stored min and max, each formatted by
                    // formatPLN; nothing is recalculated here.
                    L.w1_2.b("${engine.formatPLN(price.min)} — ${engine.formatPLN(price.max)}", null, AppColors.Accent,
                        0L, fontWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 130970)
                    // This q(true) pairs with the column's Z(), so the buttons row that follows
                    // becomes a sibling of the column.
                    composer.q(true)
                    val buttonsPolicy = x.Z_2.b(x.i_2.a, rowAlignment, composer, 0)
                    val buttonsHash = composer.P_3
                    val buttonsLocals = composer.n()
                    val buttonsMaterialized = a0.a_2.c(composer, baseModifier)
                    composer.Z()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    O.d_2.S(composer, setMeasurePolicy, buttonsPolicy)
                    O.d_2.S(composer, setLocals, buttonsLocals)
                    if (composer.O_3 || composer.L() != buttonsHash) {
                        k.D0_2.m(buttonsHash, composer, buttonsHash, setHash)
                    }
                    O.d_2.S(composer, setModifier, buttonsMaterialized)
                    composer.V(-1224400529)
                    val onEdit = this.onEdit
                    // `or` instead of `||` runs both checks on every pass, so the sequence of
                    // composer calls is the same whether or not onEdit changed.
                    val editChanged = composer.g(onEdit) or composer.i(item)
                    var editAction = composer.L()
                    // A new EditCartItemAction is built only when onEdit or this item changed, or
                    // when L() returned emptySlot; otherwise the object read back is reused. It
                    // receives all twenty-six form states and step, none of which are compared
                    // here.
                    if (editChanged || editAction == emptySlot) {
                        editAction = EditCartItemAction(item, onEdit, firstFormState, secondFormState, thirdFormState,
                            fourthFormState, fifthFormState, sixthFormState, seventhFormState, eighthFormState,
                            ninthFormState, tenthFormState, eleventhFormState, twelfthFormState, thirteenthFormState,
                            fourteenthFormState, fifteenthFormState, sixteenthFormState, seventeenthFormState,
                            eighteenthFormState, nineteenthFormState, twentiethFormState, twentyFirstFormState,
                            twentySecondFormState, twentyThirdFormState, twentyFourthFormState, twentyFifthFormState,
                            twentySixthFormState, step)
                        composer.f0(editAction)
                    }
                    composer.q(false)
                    L.F0_2.f(editAction as () -> Unit, null, false, null, TertiarySettingKeys.keyAlpha, composer, 196608, 30)
                    composer.V(-1633490746)
                    val itemChanged = composer.i(item)
                    var removeAction = composer.L()
                    // The remove handler is rebuilt only when the item check reports a change. It
                    // captures the items list and the item, with 15 as the first argument of
                    // IndexedAction.
                    if (itemChanged || removeAction == emptySlot) {
                        removeAction = IndexedAction(15, items, item)
                        composer.f0(removeAction)
                    }
                    composer.q(false)
                    L.F0_2.f(removeAction as () -> Unit, null, false, null, TertiarySettingKeys.keyBravo, composer, 196608, 30)
                    // These three q(true) calls pair, inner to outer, with the Z() calls of the
                    // buttons row, the outer row and the card. Together with the column's q(true),
                    // their count must equal the four Z() calls made inside the loop.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                }
                composer.q(false)
                L.F0_2.e(null, 0.0f, AppColors.Border, composer, 384, 3)
                val engine = PricingEngine
                // The total comes from the totalMin and totalMax parameters, not from a sum of the
                // item prices. For 1200 and 1500, it reads "RAZEM:" followed by both amounts
                // formatted by formatPLN.
                val total = "RAZEM: ${engine.formatPLN(totalMin)} — ${engine.formatPLN(totalMax)}"
                val accent = AppColors.Accent
                val fontWeight = M0.k_2.j
                L.w1_2.b(total, null, accent, o2.a_2.a0(18), fontWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0,
                    130962)
                // The two navigation buttons share this row, and each gets its own x.b0_2.a(1.0f)
                // modifier.
                val actionsPolicy = x.Z_2.b(x.f_2(8), rowAlignment, composer, 6)
                val actionsHash = composer.P_3
                val actionsLocals = composer.n()
                val actionsMaterialized = a0.a_2.c(composer, baseModifier)
                val nodeFactory = y0.j_2.b
                composer.Z()
                if (composer.O_3) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                O.d_2.S(composer, y0.j_2.f, actionsPolicy)
                O.d_2.S(composer, y0.j_2.e, actionsLocals)
                val setHash = y0.j_2.g
                if (composer.O_3 || composer.L() != actionsHash) {
                    k.D0_2.m(actionsHash, composer, actionsHash, setHash)
                }
                O.d_2.S(composer, y0.j_2.d, actionsMaterialized)
                val nextItemModifier = x.b0_2.a(1.0f)
                composer.V(-1633490746)
                var nextItemAction = composer.L()
                // Creation depends only on an empty slot, so this IndexedAction with 16 captures
                // firstFormState and step once and is never rebuilt on later passes.
                if (nextItemAction == emptySlot) {
                    nextItemAction = IndexedAction(16, firstFormState, step)
                    composer.f0(nextItemAction)
                }
                composer.q(false)
                a.a_2.n("+ Kolejna", nextItemAction as () -> Unit, nextItemModifier, false, false, null, null, composer, 54, 120)
                val contactModifier = x.b0_2.a(1.0f)
                composer.V(5004770)
                var contactAction = composer.L()
                // This uses the same once-only rule; StepAction gets step with 6 here, while the
                // empty-cart button passes 5.
                if (contactAction == emptySlot) {
                    contactAction = StepAction(step, 6)
                    composer.f0(contactAction)
                }
                composer.q(false)
                a.a_2.l("Kontakt i wysyłka", contactAction as () -> Unit, contactModifier, false, false, null, composer, 54, 56)
                composer.q(true)
                val exportIcon = q0.c_2.M()
                val exportModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                composer.V(-1224400529)
                // The PDF handler is rebuilt when any of the seventeen checks reports a change or
                // the slot is empty. c is called for the Doubles, e for quantity and for
                // finishType's ordinal, h for flagged, and g or i for the objects and strings.
                val priceChanged = composer.g(totalPrice)
                val prices = priceMap
                val exportChanged = priceChanged or composer.g(prices) or composer.c(basePrice) or composer.c(depthMm) or
                    composer.c(heightMm) or composer.c(widthMm) or composer.e(quantity) or composer.g(comment) or
                    composer.c(weight) or composer.e(finishType.ordinal) or composer.h(flagged) or
                    composer.c(thickness) or composer.g(label) or composer.c(scale) or composer.g(onEdit) or
                    composer.i(context) or composer.i(workshop)
                var exportAction = composer.L()
                if (exportChanged || exportAction == emptySlot) {
                    // ExportPdfAction receives the items, the total price, every priced parameter,
                    // onEdit, context and workshop, ten of the form states, the three export
                    // states and a trailing 0.
                    val pdfExport = ExportPdfAction(items, totalPrice, onEdit, context, workshop, prices, basePrice,
                        depthMm, heightMm, widthMm, quantity, comment, weight, finishType, flagged, thickness, label,
                        scale, secondFormState, thirdFormState, thirteenthFormState, seventeenthFormState,
                        eighteenthFormState, twentiethFormState, twentyThirdFormState, twentyFourthFormState,
                        twentyFifthFormState, twentySixthFormState, firstExportState, secondExportState,
                        thirdExportState, 0)
                    composer.f0(pdfExport)
                    exportAction = pdfExport
                }
                composer.q(false)
                // Only this button gets the accent color and the icon from q0.c_2.M().
                a.a_2.n("Eksportuj PDF z rysunkiem 2D/3D", exportAction as () -> Unit, exportModifier, false, false,
                    h0.x_2(accent), exportIcon, composer, 196998, 24)
                composer.q(false)
            } else {
                composer.V(-1660906667)
                // The empty-cart branch shows a hint and a single button. Its StepAction, built
                // once with step and 5, follows the same creation rule as the contact button.
                L.w1_2.b("Koszyk jest pusty. Skonfiguruj pozycję w krokach 1–4 i dodaj ją tutaj.", null,
                    AppColors.TextSecondary, o2.a_2.a0(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                composer.V(5004770)
                var backAction = composer.L()
                if (backAction == emptySlot) {
                    backAction = StepAction(step, 5)
                    composer.f0(backAction)
                }
                composer.q(false)
                a.a_2.n("Wróć do konfiguracji", backAction as () -> Unit,
                    androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), false, false, null, null, composer, 438, 120)
                composer.q(false)
            }
        }
    }
}
