/*
 * Packs four unrelated click actions into one () -> Unit. Each public constructor stores an action
 * code plus its arguments in the untyped payload, host, extra and tail slots and four state slots,
 * and invoke casts them back according to that code. Code 0 selects a workshop, 1 launches a
 * repository sync in the given scope, 2 moves a pipe run, and any other code applies a drilling
 * template. Since each slot means something different per code, a constructor's argument order and
 * the casts in its branch must be changed together, or a cast fails at click time.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.ui.cadpro.applyPipeOffset as movePipeRun
import app.cad.ui2.persistProject
import app.auth.CatalogRemoteSource as WorkshopRepository
import app.auth.SupabaseAuthRepository as CadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import pl.lanbetix.app.data.model.DrillingTemplateRow
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.domain.CadDrilling
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.ExpandedMember
import pl.lanbetix.app.domain.PipeRun

/**
 * Click action shared by several CAD screen controls; the constructor used decides
 * which action [invoke] runs.
 */
internal class CadToolbarActionDispatcher private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val host: Any?,
    private val extra: Any?,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val tail: Any?,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
) : () -> Unit {

    /** Applies a drilling template to the member with the selected source id, or to the last member. */
    constructor(
        selectedSourceId: MutableState<String?>,
        projectState: MutableState<CadProject>,
        undoStack: MutableState<List<CadProject>>,
        redoStack: MutableState<List<CadProject>>,
        notifier: (String) -> Unit,
        prefs: SharedPreferences,
        members: List<ExpandedMember>,
        template: DrillingTemplateRow,
    ) : this(3, members, notifier, template, selectedSourceId, projectState, prefs, undoStack, redoStack)

    /** Moves a pipe run by the three entered offsets unless all of them are zero. */
    constructor(
        dxText: MutableState<String>,
        dyText: MutableState<String>,
        dzText: MutableState<String>,
        pipeRun: PipeRun,
        projectState: MutableState<CadProProject>,
        prefs: SharedPreferences,
        undoStack: MutableState<List<CadProProject>>,
        redoStack: MutableState<List<CadProProject>>,
    ) : this(2, pipeRun, prefs, undoStack, dxText, dyText, redoStack, dzText, projectState)

    /** Launches a repository sync in [scope]. */
    constructor(
        scope: CoroutineScope,
        repository: CadRepository,
        busyState: MutableState<*>,
        errorState: MutableState<*>,
        doneState: MutableState<*>,
        notifier: (String) -> Unit,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(1, repository, scope, notifier, busyState, errorState, fifthState, doneState, fourthState)

    /** Selects a workshop. */
    constructor(
        workshop: Workshop,
        scope: CoroutineScope,
        workshopRepository: WorkshopRepository,
        slugText: String,
        selectedState: MutableState<*>,
        busyState: MutableState<*>,
        errorState: MutableState<*>,
        slugState: MutableState<*>,
    ) : this(0, workshop, scope, workshopRepository, selectedState, busyState, slugText, errorState, slugState)

    /**
     * The casts to generic states and to the notifier lambda are unchecked because type arguments
     * are erased. A wrong slot layout shows up only later, when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> selectWorkshop(
                payload as Workshop, host as CoroutineScope, extra as WorkshopRepository, tail as String,
                firstState, secondState, thirdState, fourthState,
            )

            1 -> {
                val repository = payload as CadRepository
                val notifier = extra as (String) -> Unit
                // For code 1 the constructor stores its last state argument in tail, out of its
                // parameter order.
                val fifthState = tail as MutableState<*>
                (host as CoroutineScope).launch {
                    syncAndReport(repository, firstState, secondState, thirdState, notifier, fourthState, fifthState)
                }
            }

            2 -> {
                // Blank or unparseable offsets count as 0.0, so dx "12", dy "" and dz "abc" move
                // the run by (12, 0, 0). All three zero skips the move.
                val dx = (firstState.value as String).toDoubleOrNull() ?: 0.0
                val dy = (secondState.value as String).toDoubleOrNull() ?: 0.0
                val dz = (thirdState.value as String).toDoubleOrNull() ?: 0.0
                if (dx != 0.0 || dy != 0.0 || dz != 0.0) {
                    movePipeRun(
                        payload as PipeRun,
                        fourthState as O.a0_2<CadProProject>,
                        host as SharedPreferences,
                        extra as O.a0_2<List<CadProProject>>,
                        tail as O.a0_2<List<CadProProject>>,
                        dx, dy, dz,
                    )
                }
            }

            else -> {
                // This branch is reached for code 3 and for any other code outside 0 to 2.
                val members = payload as List<ExpandedMember>
                // Takes the member whose sourceId equals the selected id. An id matching no member
                // falls back to the last member, and only an empty list skips the template.
                val member = members.firstOrNull { it.sourceId == firstState.value as String? }
                    ?: members.lastOrNull()
                if (member != null) {
                    // The template's payload gives the drilling values it holds; one it lacks keeps
                    // the value written here.
                    val values = (extra as DrillingTemplateRow).payload as? JsonObject
                    fun value(key: String, default: Double) = values?.get(key)?.jsonPrimitive?.doubleOrNull ?: default
                    val drilling = CadDrilling(
                        targetId = member.id,
                        diameterMm = value("holeDiameterMm", 10.0),
                        count = value("count", 4.0).toInt(),
                        startOffsetMm = value("startOffsetMm", 100.0),
                        spacingMm = value("spacingMm", 200.0),
                    )
                    val projectState = secondState as MutableState<CadProject>
                    val updated = projectState.value.copy(drillings = projectState.value.drillings + drilling)
                    persistProject(
                        tail as SharedPreferences,
                        thirdState as MutableState<List<CadProject>>,
                        projectState,
                        fourthState as MutableState<List<CadProject>>,
                        updated,
                    )
                    (host as (String) -> Unit)(
                        "Zastosowano szablon '${(extra as DrillingTemplateRow).name}' na ${member.role}"
                    )
                }
            }
        }
    }
}
