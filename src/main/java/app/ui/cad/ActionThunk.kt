/*
 * A zero-argument callback that performs one small action chosen by the kind given at construction
 * and returns its result as Any?. Most kinds write target, or a field of it, into the MutableState
 * held in state, or call a stored function. Those kinds yield Unit. Kinds 17 and up (an
 * EnumDescriptor built from an EnumSerializer, and a map from each @JsonNames alternative name to
 * its element index) are in ActionThunkSerialKinds.kt, which stays out of the build.
 */
package app.ui.cad

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import app.cad.ui.CartEntry
import app.cad.ui.RouteMode
import app.cad.ui.ScreenMode

import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.RequestStatus
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.CadSection
import pl.lanbetix.app.domain.PipeCatalogItem
import pl.lanbetix.app.domain.PipeRun

class ActionThunk(private val kind: Int, private val target: Any, private val state: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as (AppScreen) -> Unit)(state as AppScreen)
            }
            1 -> {
                (target as MutableFloatState).floatValue = -32f
                (state as MutableFloatState).floatValue = 20f
            }
            2 -> {
                (state as MutableState<RequestStatus?>).value = target as RequestStatus?
            }
            3 -> {
                (state as MutableState<String?>).value = (target as PipeCatalogItem).sku
            }
            4 -> {
                (state as MutableState<RouteMode>).value = target as RouteMode
            }
            5 -> {
                (state as MutableState<String?>).value = (target as PipeRun).id
            }
            6 -> {
                (state as MutableState<ScreenMode>).value = target as ScreenMode
            }
            7 -> {
                (state as MutableState<CadSection>).value = target as CadSection
            }
            // The flag is set to false before the callback runs, so the callback already sees it
            // cleared.
            8 -> {
                (state as MutableState<Boolean>).value = false
                (target as () -> Unit)()
            }
            9 -> {
                val email = state as androidx.compose.runtime.State<String>
                // A blank email does nothing. Otherwise the callback receives it trimmed and
                // lowercased, so "  AbC " becomes "abc".
                if (!email.value.isBlank()) {
                    (target as (String) -> Unit)(email.value.trim().lowercase())
                } else Unit
            }
            10 -> {
                (state as MutableState<GateOpening?>).value = target as GateOpening
            }
            11 -> {
                (state as MutableState<ProductKind>).value = target as ProductKind
            }
            12 -> {
                (state as MutableState<AngularLayout?>).value = target as AngularLayout
            }
            13 -> {
                (state as MutableState<FinishType?>).value = target as FinishType
            }
            14 -> {
                (state as MutableState<StyleType?>).value = target as StyleType?
            }
            15 -> {
                (target as SnapshotStateList<CartEntry>).remove(state as CartEntry)
                // remove returns a Boolean, so Unit is given explicitly to keep this kind's result
                // in line with the other UI actions.
                Unit
            }
            16 -> {
                val clearedState = target as MutableState<Any?>
                val stepState = state as MutableIntState
                clearedState.value = null
                stepState.intValue = 1
            }
            // Kinds 17 and up (an enum descriptor and the @JsonNames map, copies of
            // kotlinx.serialization internals) are in ActionThunkSerialKinds.kt, out of the build.
            else -> null
        }
    }
}
