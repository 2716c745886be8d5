/*
 * Renders the last step of the estimate flow and switches on requestSent between a post-send
 * confirmation and the contact form. In the form branch, the name, phone, email and message fields
 * and the consent checkbox read and write caller-owned state holders through StateSetter
 * callbacks. The send button and the PDF chip pass those holders, the cart and the pricing inputs
 * on to EstimateRefreshAction and EstimateSubmitAction. Every click handler is wrapped in
 * remember, so the same lambda object is reused across recompositions until one of its keys
 * changes.
 */
package app.cad.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.configurator.ConfiguratorUi
import app.ui.dashboard.PrimaryButton
import app.ui.dashboard.searchFieldColors as formFieldColors
import app.ui.dashboard.renderOptionChip
import theme.AppColors
import app.auth.CatalogRemoteSource
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.PriceResult
import pl.lanbetix.app.domain.PricingEngine

/**
 * Request submission section. Once the request has been sent it shows a confirmation with
 * buttons to download the PDF drawing and to start a new estimate; otherwise it shows the
 * contact fields, the consent checkbox and the send and PDF buttons.
 */
@Composable
fun RequestFormScreen(
    priceResult: PriceResult?,
    segmentDimsCm: Map<String, Double>,
    lengthCm: Double,
    heightCm: Double,
    heightEndCm: Double,
    angleDeg: Double,
    quantity: Int,
    materialDbValue: String,
    wallThicknessMm: Double,
    finishType: FinishType,
    hasFill: Boolean,
    fillSpacingCm: Double,
    fillProfileShape: String,
    fillWallThicknessMm: Double,
    onMessage: (String) -> Unit,
    context: Context,
    workshop: Workshop,
    cart: SnapshotStateList<CartEntry>,
    estimate: PriceResult?,
    pieceCount: Int,
    segmentCount: Int,
    totalLengthCm: Double,
    scope: CoroutineScope,
    repository: CatalogRemoteSource,
    workshopId: String,
    requestSent: MutableState<Boolean>,
    kindState: MutableState<ProductKind>,
    layoutState: MutableState<AngularLayout>,
    profileState: MutableState<String>,
    ralCodeState: MutableState<String>,
    styleState: MutableState<StyleType>,
    barDiameterState: MutableIntState,
    fillHorizontalState: MutableState<Boolean>,
    combTopState: MutableState<Boolean>,
    gateOpeningState: MutableState<GateOpening>,
    automationState: MutableState<Boolean>,
    contactNameState: MutableState<String>,
    contactPhoneState: MutableState<String>,
    contactEmailState: MutableState<String>,
    stepState: MutableIntState,
    contactNotesState: MutableState<String>,
    consentState: MutableState<Boolean>,
    sendingState: MutableState<Boolean>,
    editingIdState: MutableState<String?>
) {
    // requestSent is handed to EstimateRefreshAction and UiEventHandlers, so those actions are
    // the ones that can move the screen between its two branches.
    if (requestSent.value) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = ConfiguratorUi.checkCircleIcon(), contentDescription = null, tint = AppColors.confirmationIcon)
            Text(text = "Zapytanie zostało wysłane do zakładu ${workshop.name}!", color = AppColors.confirmationText, fontWeight = M0.k_2.j)
        }
        // The cart and the form state holders are passed as holder objects rather than values, so
        // they are not remember keys. Only the plain parameters listed as keys rebuild the lambda.
        // The last argument, 1, is the only difference from the form's PDF chip, which passes 2.
        renderOptionChip(label = "Pobierz PDF z rysunkiem 2D/3D", onClick = remember(priceResult, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, materialDbValue, wallThicknessMm, finishType, hasFill, fillSpacingCm, fillProfileShape, fillWallThicknessMm, onMessage, context, workshop) { EstimateSubmitAction(cart, priceResult, onMessage, context, workshop, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, materialDbValue, wallThicknessMm, finishType, hasFill, fillSpacingCm, fillProfileShape, fillWallThicknessMm, kindState, layoutState, profileState, ralCodeState, styleState, barDiameterState, fillHorizontalState, combTopState, gateOpeningState, automationState, contactNameState, contactPhoneState, contactEmailState, 1) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), containerColor = AppColors.pdfButton, icon = ConfiguratorUi.pictureAsPdfIcon())
        // With no keys, this handler is built once while the confirmation branch stays in the
        // composition. It receives the cart, requestSent and stepState, with 8 as its final
        // argument.
        renderOptionChip(label = "Rozpocznij nową wycenę", onClick = remember { UiEventHandlers(cart, requestSent, stepState, 8) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f))
    } else {
        // The hint appears only when nothing is in the cart but a current price exists. For
        // example, with min 1200 and max 1500 it shows both bounds formatted as PLN, separated by
        // a dash.
        if (cart.isEmpty() && priceResult != null) {
            Text(text = "Koszyk jest pusty — kliknięcie poniżej doda bieżącą konfigurację (${PricingEngine.formatPLN(priceResult.min)}–${PricingEngine.formatPLN(priceResult.max)}) i wyśle zapytanie.", color = AppColors.hintText, fontSize = 12.sp)
        }
        // Each StateSetter gets its own index, from 1 to 4 for the fields and 5 for the checkbox.
        L.v0.a(value = contactNameState.value, onValueChange = remember { StateSetter(contactNameState, 1) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = TertiarySettingKeys.keyCharlie as @Composable () -> Unit, singleLine = true, colors = formFieldColors())
        // The phone keyboard only limits input style; the length rule on this value is applied
        // when the send button's enabled flag is computed.
        L.v0.a(value = contactPhoneState.value, onValueChange = remember { StateSetter(contactPhoneState, 2) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = TertiarySettingKeys.keyDelta as @Composable () -> Unit, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true, colors = formFieldColors())
        L.v0.a(value = contactEmailState.value, onValueChange = remember { StateSetter(contactEmailState, 3) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = TertiarySettingKeys.keyEcho as @Composable () -> Unit, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), singleLine = true, colors = formFieldColors())
        // This is the only text field that is not single-line, and it starts with room for two
        // lines.
        L.v0.a(value = contactNotesState.value, onValueChange = remember { StateSetter(contactNotesState, 4) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = TertiarySettingKeys.keyFoxtrot as @Composable () -> Unit, minLines = 2, colors = formFieldColors())
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When consent is false the send button stays disabled whatever the other fields
            // hold.
            Checkbox(checked = consentState.value, onCheckedChange = remember { StateSetter(consentState, 5) }, colors = CheckboxDefaults.colors(checkedColor = AppColors.checkboxChecked, uncheckedColor = Color(4279503623L)))
            Text(text = "Wyrażam zgodę na kontakt w sprawie wyceny.", color = AppColors.hintText, fontSize = 12.sp)
        }
        // sendingState is true while a send is in progress, so it drives both the "sending" label
        // and the button's loading indicator.
        val text = if (sendingState.value) "Wysyłanie..." else "Wyślij zapytanie"
        // The length checks trim first: a name of " Jo " counts as 2 characters and passes, while
        // a phone of "12 34 5" counts as 7 characters, including its inner spaces, and passes too.
        val isSending = sendingState.value
        // something to send: items in the cart or a current price
        val hasSomethingToSend = cart.isNotEmpty() || priceResult != null
        // name of at least 2 and phone of at least 7 characters, consent given
        PrimaryButton(text = text, onClick = remember(priceResult, estimate, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, pieceCount, materialDbValue, wallThicknessMm, finishType, hasFill, fillSpacingCm, fillProfileShape, fillWallThicknessMm, onMessage, segmentCount, totalLengthCm, scope, workshop, repository, workshopId) { EstimateRefreshAction(cart, priceResult, scope, estimate, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, pieceCount, materialDbValue, wallThicknessMm, finishType, hasFill, fillSpacingCm, fillProfileShape, fillWallThicknessMm, onMessage, segmentCount, totalLengthCm, editingIdState, kindState, layoutState, profileState, ralCodeState, styleState, barDiameterState, fillHorizontalState, combTopState, gateOpeningState, automationState, stepState, repository, workshopId, sendingState, workshop, contactNotesState, contactNameState, contactPhoneState, contactEmailState, requestSent) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), enabled = hasSomethingToSend && contactNameState.value.trim().length >= 2 && contactPhoneState.value.trim().length >= 7 && consentState.value, loading = isSending, icon = ConfiguratorUi.sendIcon())
        // The PDF chip depends only on there being something to price, and not on the contact
        // fields or consent. A drawing can therefore be generated before the form is filled in.
        val pdfLabel = "Generuj PDF z rysunkiem 2D/3D"
        // Same handler as the confirmation branch's PDF chip, except that 2 is passed as the final
        // argument.
        renderOptionChip(label = pdfLabel, onClick = remember(priceResult, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, materialDbValue, wallThicknessMm, finishType, hasFill, fillSpacingCm, fillProfileShape, fillWallThicknessMm, onMessage, context, workshop) { EstimateSubmitAction(cart, priceResult, onMessage, context, workshop, segmentDimsCm, lengthCm, heightCm, heightEndCm, angleDeg, quantity, materialDbValue, wallThicknessMm, finishType, hasFill, fillSpacingCm, fillProfileShape, fillWallThicknessMm, kindState, layoutState, profileState, ralCodeState, styleState, barDiameterState, fillHorizontalState, combTopState, gateOpeningState, automationState, contactNameState, contactPhoneState, contactEmailState, 2) }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), enabled = hasSomethingToSend, containerColor = AppColors.pdfButton, icon = ConfiguratorUi.pictureAsPdfIcon())
    }
}
