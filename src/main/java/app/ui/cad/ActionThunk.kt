/*
 * A zero-argument callback that performs one small action chosen by the kind given at construction
 * and returns its result as Any?. Most kinds write target, or a field of it, into the MutableState
 * held in state, or call a stored function. Those kinds yield Unit. Kind 17 instead returns an
 * EnumDescriptor built from an EnumSerializer. Any higher kind returns a map from each @JsonNames
 * alternative name to its element index.
 */
package app.ui.cad

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import app.cad.ui.CartEntry
import app.cad.ui.RouteMode
import app.ui.screens.ScreenMode

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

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
                }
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
                val calendarState = target as MutableState<Any?>
                val intState = state as MutableIntState
                calendarState.value = null
                intState.intValue = 1
            }
            17 -> {
                // Builds an enum descriptor with one element per enum constant
                val serializer = target as EnumSerializer<*>
                val entries = serializer.values
                val size = entries.size
                val serialName = state as String
                EnumDescriptor(serialName, size).apply {
                    // Elements are added in the order of serializer.values, so element i names
                    // values[i], and none is optional.
                    entries.forEach { entry ->
                        addElement(entry.name, isOptional = false)
                    }
                }
            }
            else -> {
                // Maps every alternative name to its element index, rejecting duplicates
                val map = LinkedHashMap<String, Int>()
                val json = state as Json
                val descriptor = target as SerialDescriptor
                namingStrategy(descriptor, json)
                for (i in 0 until descriptor.elementsCount) {
                    // Only a single @JsonNames annotation is read. An element with none, or with
                    // more than one, gives null from singleOrNull and is skipped.
                    val names = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names
                    if (names == null) continue
                    for (name in names) {
                        val elementName = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name claimed by any earlier element, or repeated within the same
                        // element's names, throws. For example, element 2 suggesting a name that
                        // element 0 already holds fails with a message naming both elements.
                        if (map.containsKey(name)) {
                            throw SerializationException("The suggested name '$name' for $elementName ${descriptor.getElementName(i)}" +
                                    " is already one of the names for $elementName" +
                                    " ${descriptor.getElementName(map.getValue(name))} in $descriptor")
                        }
                        map[name] = i
                    }
                }
                // When no element has alternative names, the shared empty map is returned.
                // Otherwise the LinkedHashMap is returned, ordered by element index.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
