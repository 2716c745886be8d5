/*
 * Carries out one of two edit commands on a CAD project as a no-argument handler: it either
 * duplicates a profile with an offset or deletes it. The branch is fixed by which public
 * constructor is used. In both cases a new CadProject is built from projectState's current value
 * and passed, together with prefs, path state and history state, to ProjectPersistenceController,
 * and the selection is then updated.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import pl.lanbetix.app.domain.CadProfile
import pl.lanbetix.app.domain.CadProject
import app.cad.ui2.persistProject as ProjectPersistenceController
import java.util.UUID

/**
 * Gałąź 0 dodaje przesuniętą kopię profilu, pozostałe usuwają profil z projektu.
 */
class ProfileEditAction private constructor(
    private val branch: Int,
    private val projectState: MutableState<CadProject>,
    private val profile: CadProfile,
    private val prefs: SharedPreferences,
    private val pathState: MutableState<String?>,
    private val historyState: MutableState<MutableList<CadProject>>,
    private val selectedIdState: MutableState<String?>,
) : Function0<Unit> {

    /**
     * The order projectState then profile selects the delete branch.
     */
    constructor(
        projectState: MutableState<CadProject>,
        profile: CadProfile,
        prefs: SharedPreferences,
        pathState: MutableState<String?>,
        historyState: MutableState<MutableList<CadProject>>,
        selectedIdState: MutableState<String?>,
    ) : this(1, projectState, profile, prefs, pathState, historyState, selectedIdState)

    /**
     * The order profile then projectState selects the duplicate branch. The two signatures differ
     * only in this order, so swapping the arguments changes the action.
     */
    constructor(
        profile: CadProfile,
        projectState: MutableState<CadProject>,
        prefs: SharedPreferences,
        pathState: MutableState<String?>,
        historyState: MutableState<MutableList<CadProject>>,
        selectedIdState: MutableState<String?>,
    ) : this(0, projectState, profile, prefs, pathState, historyState, selectedIdState)

    override fun invoke() {
        when (branch) {
            0 -> {
                // The copy gets a fresh random UUID and moves both endpoints by 120 in x and y.
                // For example, a profile from (0, 0) to (500, 0) becomes one from (120, 120) to
                // (620, 120).
                val clone = profile.copy(
                    id = UUID.randomUUID().toString(),
                    x1 = profile.x1 + 120.0,
                    y1 = profile.y1 + 120.0,
                    x2 = profile.x2 + 120.0,
                    y2 = profile.y2 + 120.0,
                )
                ProjectPersistenceController(
                    prefs,
                    pathState,
                    projectState,
                    historyState,
                    projectState.value.copy(profiles = projectState.value.profiles + clone),
                )
                // Selection moves to the new copy after the updated project is handed on.
                selectedIdState.value = clone.id
            }
            else -> {
                // Filtering drops every profile with that id. If none match, the list stays the
                // same but is still passed on.
                ProjectPersistenceController(
                    prefs,
                    pathState,
                    projectState,
                    historyState,
                    projectState.value.copy(
                        profiles = projectState.value.profiles.filter { it.id != profile.id },
                    ),
                )
                // The selection is cleared whatever it held before.
                selectedIdState.value = null
            }
        }
    }
}
