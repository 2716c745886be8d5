/*
 * Helpers of the configurator screens that the decompiled code calls as ConfiguratorUtils.X:
 * the step setter, the cart item builder (addOrUpdateCartItem), the cart's order PDF (exportPdf),
 * the labelled text field, the section card, the segmented tab and the text-size packers.
 * The long argument lists follow the positions the callers (PriceRecalculator,
 * EstimateRefreshAction, EstimateSubmitAction) use; ConfiguratorUi fills them in that order.
 */
package app.configurator

import android.content.Context
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.geometry.RailingRenderer
import app.geometry.detectDragsWhenEnabled
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CenterFocusStrong
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.cad.ui.CartEntry
import app.ui.configurator.ConfiguratorUi
import pl.lanbetix.app.data.model.ConfiguratorPreset
import pdf.report.OrderSummary
import pdf.report.PdfDocument2
import pdf.report.ReportRenderer
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PriceResult
import pl.lanbetix.app.domain.PricingEngine
import theme.AppColors

object ConfiguratorUtils {
    /** A text size of [value] sp, packed as the long the decompiled calls pass. */
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue

    /** The same packing under the name other decompiled calls use. */
    @JvmStatic
    fun packInt(value: Int): Long = sp(value)

    /** The search icon once FormLambda has built it (FormLambda caches it here). */
    @JvmStatic
    var cachedSearchIcon: ImageVector? = null

    /** The icons the CAD screens take from here. */
    @JvmStatic
    fun getCenterFocusStrongIcon(): ImageVector = Icons.Filled.CenterFocusStrong

    @JvmStatic
    fun getFullscreenExitIcon(): ImageVector = Icons.Filled.FullscreenExit

    @JvmStatic
    fun getDeleteIcon(): ImageVector = Icons.Filled.Delete

    @JvmStatic
    fun getAddIcon(): ImageVector = Icons.Filled.Add

    /** The configurator screen under the name its restart lambda (ConfiguratorScreenContent) calls. */
    @JvmStatic
    @Composable
    fun ConfiguratorContent(
        workshopId: String,
        workshop: Workshop?,
        error: String?,
        onReload: () -> Unit,
        preset: ConfiguratorPreset?,
        onClearPreset: () -> Unit,
        repository: CatalogRemoteSource,
        onMessage: (String) -> Unit,
    ) = ConfiguratorUi(workshopId, workshop, error, onReload, preset, onClearPreset, repository, onMessage)

    /** Moves the configurator to [step] (1 kind, 2 dimensions, 3 frame, 4 fill and price, 5 cart, 6 contact). */
    @JvmStatic
    fun setStep(state: MutableIntState, step: Int) {
        // Writing intValue recomposes every screen part that reads the step.
        state.intValue = step
    }

    /**
     * Builds a cart item from the current configuration and its [price], replaces the item whose
     * id [editingId] holds (then clears it) or adds it, and moves to the cart (step 5). Lengths are
     * centimetres. Nothing happens without a price.
     */
    @JvmStatic
    fun addOrUpdateCartItem(
        barDiameter: MutableIntState,
        price: PriceResult?,
        cart: MutableList<Any?>,
        segmentDimsCm: Map<*, *>,
        lengthCm: Double,
        heightCm: Double,
        heightEndCm: Double,
        angleDeg: Double,
        quantity: Int,
        materialDbValue: String,
        wallThicknessMm: Double,
        finish: FinishType,
        hasFill: Boolean,
        fillSpacingCm: Double,
        fillProfileShape: String,
        fillWallThicknessMm: Double,
        onMessage: (String) -> Unit,
        segmentCount: Int,
        totalLengthCm: Double,
        editingId: MutableState<*>,
        kind: MutableState<*>,
        layout: MutableState<*>,
        profile: MutableState<*>,
        ralCode: MutableState<*>,
        style: MutableState<*>,
        step: MutableIntState,
        fillHorizontal: MutableState<*>,
        combTop: MutableState<*>,
        gateOpening: MutableState<*>,
        automation: MutableState<*>,
    ) {
        // Without a price nothing changes: the cart, editingId and the step stay as they are.
        if (price == null) return
        // The item's length is totalLengthCm, and the material string is turned into a
        // MaterialType. The segment label is set only for more than one segment: a count of 1
        // gives null, and 3 gives the layout's label.
        val entry = cartEntry(
            kind, layout, segmentDimsCm, totalLengthCm, heightCm, heightEndCm, angleDeg, quantity, MaterialType.fromDb(materialDbValue),
            profile, wallThicknessMm, finish, ralCode, style, hasFill, fillSpacingCm, barDiameter, fillProfileShape, fillWallThicknessMm,
            fillHorizontal, combTop, gateOpening, automation, price,
        ).copy(segmentLabel = if (segmentCount > 1) (layout.value as AngularLayout).label else null)
        // Throws if editingId holds anything other than a String or null.
        val editing = editingId.value as String?
        val index = cart.indexOfFirst { (it as CartEntry).id == editing }
        // Both conditions are needed. With no id being edited, or an id whose item is no longer in
        // the cart (index −1), the entry is added as a new item.
        if (editing != null && index >= 0) {
            // The old id is kept, so the edited item stays the same cart entry at the same place.
            cart[index] = entry.copy(id = editing)
            onMessage("Zapisano zmiany w pozycji")
        } else {
            cart.add(entry)
            onMessage("Dodano do koszyka")
        }
        // Cleared in both branches, so the next add creates a new item instead of overwriting one.
        @Suppress("UNCHECKED_CAST")
        (editingId as MutableState<Any?>).value = null
        // Step 5 is the cart.
        setStep(step, 5)
    }

    /**
     * Writes the cart (or, when it is empty, the current configuration at [price]) as an order
     * card PDF through ReportRenderer (cache/exports, shared through the FileProvider) and reports
     * the outcome through [onMessage]. The contact fields, when filled, go on the card.
     */
    @JvmStatic
    fun exportPdf(
        cart: List<*>,
        price: PriceResult?,
        onMessage: (String) -> Unit,
        context: Context,
        workshop: Workshop,
        segmentDimsCm: Map<*, *>,
        lengthCm: Double,
        heightCm: Double,
        heightEndCm: Double,
        angleDeg: Double,
        quantity: Int,
        materialDbValue: String,
        wallThicknessMm: Double,
        finish: FinishType,
        hasFill: Boolean,
        fillSpacingCm: Double,
        fillProfileShape: String,
        fillWallThicknessMm: Double,
        kind: MutableState<*>,
        layout: MutableState<*>,
        profile: MutableState<*>,
        ralCode: MutableState<*>,
        style: MutableState<*>,
        barDiameter: MutableIntState,
        fillHorizontal: MutableState<*>,
        combTop: MutableState<*>,
        gateOpening: MutableState<*>,
        automation: MutableState<*>,
        customerName: MutableState<*>,
        customerPhone: MutableState<*>,
        customerEmail: MutableState<*>,
    ) {
        // Elements that are not CartEntry are dropped. If none remain, the current configuration
        // becomes the only item. Without a price, the message is shown and the return inside the
        // inline ifEmpty leaves exportPdf.
        val items = cart.filterIsInstance<CartEntry>().ifEmpty {
            if (price == null) return onMessage("Brak pozycji do eksportu")
            // Unlike addOrUpdateCartItem, this fallback item takes lengthCm as its length.
            listOf(
                cartEntry(
                    kind, layout, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, MaterialType.fromDb(materialDbValue),
                    profile, wallThicknessMm, finish, ralCode, style, hasFill, fillSpacingCm, barDiameter, fillProfileShape,
                    fillWallThicknessMm, fillHorizontal, combTop, gateOpening, automation, price,
                ),
            )
        }
        // From here on the list has at least one item, which cards.first() below needs. Cards are
        // titled POZ. 1, POZ. 2 and so on.
        val cards = items.mapIndexed { i, item -> orderCard("POZ. ${i + 1}", item) }
        // The minimum and maximum are summed separately. Items priced 1000–1200 and 500–600 give a
        // headline of 1500 — 1700.
        val totalMin = items.sumOf { it.price.min }
        val totalMax = items.sumOf { it.price.max }
        // Each contact is trimmed, and empty ones are left off the card. The casts throw if a
        // state holds null.
        val contacts = listOf(
            "Klient" to (customerName.value as String).trim(),
            "Telefon" to (customerPhone.value as String).trim(),
            "E-mail" to (customerEmail.value as String).trim(),
        ).filter { it.second.isNotEmpty() }
        // The current time in milliseconds gives each export a new file name. The drawing is the
        // first card, with the remaining cards as its items.
        val data = PdfDocument2(
            title = workshop.name,
            subtitle = "Zapytanie ofertowe z konfiguratora",
            headline = PricingEngine.formatPLN(totalMin) + " — " + PricingEngine.formatPLN(totalMax),
            detail = "Pozycji: ${items.size}",
            specifications = items.mapIndexed { i, item ->
                "Poz. ${i + 1}" to "${item.productKind.label} ${PricingEngine.toMm(item.lengthCm)}×${PricingEngine.toMm(item.heightCm)} mm · ${item.quantity} szt. · " +
                    PricingEngine.formatPLN(item.price.min) + " — " + PricingEngine.formatPLN(item.price.max)
            },
            contacts = contacts,
            fileName = "wycena-${workshop.slug}-${System.currentTimeMillis()}.pdf",
            documentLabel = "KARTA ZLECENIA",
            drawing = cards.first().copy(items = cards.drop(1)),
        )
        // renderPdf returns a Result. On success the message names the written file; on failure it
        // carries the exception message.
        ReportRenderer.renderPdf(context, data)
            .onSuccess { onMessage("Zapisano PDF: ${it.name}") }
            .onFailure { onMessage("Błąd PDF: ${it.message}") }
    }

    /** A cart item of the configuration the states and values hold; fill details only where the style has them. */
    private fun cartEntry(
        kind: MutableState<*>, layout: MutableState<*>, segmentDimsCm: Map<*, *>, lengthCm: Double, heightCm: Double,
        heightEndCm: Double, angleDeg: Double, quantity: Int, material: MaterialType, profile: MutableState<*>,
        wallThicknessMm: Double, finish: FinishType, ralCode: MutableState<*>, style: MutableState<*>, hasFill: Boolean,
        fillSpacingCm: Double, barDiameter: MutableIntState, fillProfileShape: String, fillWallThicknessMm: Double,
        fillHorizontal: MutableState<*>, combTop: MutableState<*>, gateOpening: MutableState<*>, automation: MutableState<*>,
        price: PriceResult,
    ): CartEntry {
        // Throws if the kind, layout or style states hold another type.
        val productKind = kind.value as ProductKind
        val angular = layout.value as AngularLayout
        val fillStyle = style.value as StyleType
        // Fields are set only where they apply. The stairs end height needs the STAIRS layout, the
        // spacing needs hasFill, the bar diameter needs VERTICAL_BARS and the fill profile needs
        // PROFILE_FILL. Gate opening and automation need GATE; otherwise they are null and false.
        // Segment keys become strings and values Doubles, and a value that is not a Number throws.
        return CartEntry(
            productKind = productKind,
            layout = angular,
            segmentLabel = null,
            segmentDimsCm = segmentDimsCm.entries.associate { (k, v) -> k.toString() to (v as Number).toDouble() },
            lengthCm = lengthCm,
            heightCm = heightCm,
            stairsHeightEndCm = if (angular == AngularLayout.STAIRS) heightEndCm else null,
            stairsAngleDeg = angleDeg,
            quantity = quantity,
            material = material,
            profileShape = profile.value as String,
            wallThicknessMm = wallThicknessMm,
            finish = finish,
            finishColor = ralCode.value as String,
            style = fillStyle,
            fillSpacingCm = if (hasFill) fillSpacingCm else null,
            fillBarDiameterMm = if (fillStyle == StyleType.VERTICAL_BARS) barDiameter.intValue else null,
            fillProfileShape = if (fillStyle == StyleType.PROFILE_FILL) fillProfileShape else null,
            fillWallThicknessMm = fillWallThicknessMm,
            fillHorizontal = fillHorizontal.value as Boolean,
            combTop = combTop.value as Boolean,
            gateOpening = if (productKind == ProductKind.GATE) gateOpening.value as GateOpening? else null,
            gateAutomation = productKind == ProductKind.GATE && automation.value as Boolean,
            price = price,
        )
    }

    /** The order card of one cart item (lengths in centimetres, as OrderSummary takes them). */
    private fun orderCard(title: String, item: CartEntry): OrderSummary = OrderSummary(
        title = title,
        productKind = item.productKind,
        layout = item.layout,
        widthMm = item.lengthCm,
        heightMm = item.heightCm,
        styleType = item.style,
        slatCount = item.price.fillPieceCount,
        slatsVertical = !item.fillHorizontal,
        topOpen = item.combTop,
        gateOpening = item.gateOpening,
        hasLock = item.gateAutomation,
        colorArgb = 0xFF383E42,
        colorName = if (PricingEngine.isPainted(item.finish)) item.finishColor else item.finish.label,
        finish = item.finish.label,
        profile = item.profileShape,
        prices = item.segmentDimsCm,
        heightStairs = item.stairsHeightEndCm,
        angle = item.stairsAngleDeg,
        infillType = item.style.label,
    )

    /**
     * The live drawing of the configured railing, gate or fence (RailingRenderer): a 2D elevation
     * with its dimensions, or, after a tap on "3D", a rotatable 3D view. Lengths are centimetres;
     * the segment map gives the runs B to D of an angled layout.
     */
    @JvmStatic
    @Composable
    fun ProductPreview(
        productKind: ProductKind,
        lengthCm: Double,
        heightCm: Double,
        style: StyleType,
        fillPieceCount: Int?,
        fillHorizontal: Boolean,
        combTop: Boolean,
        gateOpening: GateOpening,
        automation: Boolean,
        layout: AngularLayout,
        segmentDimsCm: Map<*, *>,
        heightEndCm: Double?,
        angleDeg: Double,
        title: String,
        colorName: String,
        colorArgb: Long,
        showDimensions: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // The preview starts in 2D. The turn angles of −32 and 20 survive recomposition and
        // switches between 2D and 3D.
        val preview3d = remember { mutableStateOf(false) }
        val angleX = remember { mutableFloatStateOf(-32f) }
        val angleY = remember { mutableFloatStateOf(20f) }
        val textPaint = remember { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE; textSize = 26f } }
        val dimensionPaint = remember { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = AppColors.accentColor.toInt(); textSize = 24f } }
        // A missing key, or a value that is not a Number, gives 0.0.
        fun cm(key: String): Double = (segmentDimsCm[key] as? Number)?.toDouble() ?: 0.0
        // Rebuilt on every recomposition. Run A falls back to lengthCm when the map has no "A",
        // and the end height falls back to heightCm. The fill colour is the same colour at 25%
        // alpha, and showDimensions is passed negated.
        val renderer = RailingRenderer(
            productKind, layout, (segmentDimsCm["A"] as? Number)?.toDouble() ?: lengthCm, cm("B"), cm("C"), cm("D"), heightCm,
            heightEndCm ?: heightCm, angleDeg, style, fillPieceCount, fillHorizontal, combTop, gateOpening, automation,
            Color(colorArgb), Color(colorArgb).copy(alpha = 0.25f), title, textPaint, !showDimensions, dimensionPaint,
            preview3d, angleX, angleY,
        )
        Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Keyed on preview3d.value, so switching between 2D and 3D restarts the drag detection
            // with the new mode.
            Canvas(Modifier.fillMaxWidth().height(220.dp).pointerInput(preview3d.value) { detectDragsWhenEnabled(preview3d, angleX, angleY) }, renderer)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Exactly one tab shows as selected, since both read the same state.
                SegmentedTab("2D", !preview3d.value) { preview3d.value = false }
                SegmentedTab("3D", preview3d.value) { preview3d.value = true }
                Text(colorName, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
        }
    }

    /** An outlined text field with its label above the value. */
    @JvmStatic
    @Composable
    fun LabeledTextField(label: String, value: String, onValueChange: (String) -> Unit) {
        // Fills the width, keeps to one line and uses 10 dp rounded corners.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label, fontSize = 12.sp) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
        )
    }

    /** A card holding a section title and its content. */
    @JvmStatic
    @Composable
    fun SectionCard(title: String, content: @Composable () -> Unit) {
        // The border uses the outline colour, and the content sits below the title with 10 dp
        // between children.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            border = BorderStroke(1.dp, AppColors.Outline),
        ) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(title, color = AppColors.TextPrimary, fontSize = 15.sp)
                content()
            }
        }
    }

    /** One tab of a segmented switch: selected when [selected], a tap calls [onClick]. */
    @JvmStatic
    @Composable
    fun SegmentedTab(text: String, selected: Boolean, onClick: () -> Unit) {
        // The border turns to the accent colour when selected and stays the outline colour
        // otherwise.
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = { Text(text, fontSize = 12.sp) },
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(1.dp, if (selected) AppColors.Accent else AppColors.Outline),
        )
    }
}
