/*
 * A three-argument UI content callback. Three public constructors each fix a kind and map their
 * arguments onto target, state, extra and extraState. Kind 0 places the add-product modal inside
 * padding taken from the first argument. Kind 1 shows fixed texts with the session email and
 * workshop name, plus a full-width button with the logout icon. Kind 2 draws one chip per catalog
 * variant, marking the selected one. Only kind 0 reads an invocation argument.
 */
package app.ui.cad

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.auth.SupabaseAuthRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.dashboard.PrimaryButton as PrimaryActionButton
import app.ui.dashboard.renderSelectableChip as VariantChip
import app.ui.modals.Pro30AddProductModal
import app.cad.ui.LaunchAction
import app.cad.ui.UiEventHandlers as VariantSelection
import app.ui.cad.ResetStateLambda as StatePairAction
import theme.AppColors

import kotlinx.coroutines.CoroutineScope

import pl.lanbetix.app.data.model.AiCatalogVariant
import pl.lanbetix.app.data.model.SupabaseSession
import pl.lanbetix.app.data.model.Workshop

class ScreenContent private constructor(
    private val kind: Int,
    private val target: Any,
    private val state: MutableState<*>,
    private val extra: Any?,
    private val extraState: Any
) : (Any?, Any?, Any?) -> Unit {
    constructor(
        auth: SupabaseAuthRepository,
        mutableState: MutableState<*>,
        function: (Any?) -> Unit,
        otherState: MutableState<*>
    ) : this(0, auth, mutableState, function, otherState)

    /**
     * The workshop is stored as extraState and the scope as extra, which is where kind 1 reads
     * them back.
     */
    constructor(
        workshop: Workshop,
        scope: CoroutineScope,
        auth: SupabaseAuthRepository,
        sessionState: MutableState<*>
    ) : this(1, auth, sessionState, scope, workshop)

    /**
     * selectedVariant is captured here, so the chips mark the selection as it was when this object
     * was built, not a later state value.
     */
    constructor(
        appVariants: ArrayList<AiCatalogVariant>,
        selectedVariant: AiCatalogVariant?,
        selectedState: MutableState<*>,
        otherState: MutableState<*>
    ) : this(2, appVariants, selectedState, selectedVariant, otherState)

    // The body is a composable lambda, run with the composer (p2) and change flags (p3) this
    // content is invoked with.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
    }

    private val content: @Composable (Any?) -> Unit = { p1 ->
        when (kind) {
            0 -> {
                val padding = p1 as PaddingValues
                Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // Both actions are remembered with state as the key, so they are rebuilt only
                    // when a different state object arrives. They differ only in the final 1 or 2.
                    val firstAction = remember(state) { StatePairAction(extraState as MutableState<*>, state, 1) }
                    val secondAction = remember(state) { StatePairAction(extraState as MutableState<*>, state, 2) }
                    @Suppress("UNCHECKED_CAST")
                    Pro30AddProductModal(
                        target as SupabaseAuthRepository,
                        firstAction,
                        secondAction,
                        extra as (Any?) -> Unit
                    )
                }
            }
            1 -> {
                val titleStyle = MaterialTheme.typography.titleLarge
                Text(
                    "Brak dostępu do panelu zakładu",
                    color = AppColors.TitleText,
                    style = titleStyle
                )
                val session = state.value as SupabaseSession?
                Text(
                    "Konto ${session?.userEmail} ma pełny dostęp do CAD i CAD PRO, ale nie zostało jeszcze przypisane jako administrator zakładu ${(extraState as Workshop).name}.",
                    color = AppColors.BodyText,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
                val icon = Icons.AutoMirrored.Filled.Logout
                val modifier = Modifier.fillMaxWidth()
                val scope = extra as CoroutineScope
                val auth = target as SupabaseAuthRepository
                // Keyed on scope and auth, so the click handler is reused across recompositions
                // and is recreated only when either of them changes.
                val onClick = remember(scope, auth) { LaunchAction(scope, auth, 0) }
                PrimaryActionButton(
                    text = "Wyloguj się",
                    onClick = onClick,
                    modifier = modifier,
                    icon = icon
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<AiCatalogVariant>).forEach { variant ->
                    val selected = (extra as AiCatalogVariant?)?.id == variant.id
                    // Keyed on the variant, so each chip keeps its own handler across
                    // recompositions.
                    val onClick = remember(variant) {
                        VariantSelection(variant, state as MutableState<String?>, extraState as MutableState<*>)
                    }
                    VariantChip(variant.name, selected, onClick)
                }
            }
        }
    }
}
