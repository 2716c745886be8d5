/*
 * Serves as a single-argument result callback with two modes chosen by the variant. In file-import
 * mode it reads a picked Uri as UTF-8 text, parses it as a CadProject, applies it to preferences
 * and the three text states, selects an id and bumps a reload counter, reporting each outcome
 * through Messages. In sign-in mode it launches a SignInResultTask in the stored coroutine scope
 * with the received ActivityResult. The first, fourth and fifth slots change meaning with the
 * mode, so only the two secondary constructors fill them consistently.
 */
package app.cad.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.cad.ui2.persistProject
import app.cad.ui2.setIntState
import app.auth.SupabaseAuthRepository
import app.ui.util.ComposeUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadWorkspaceEngine

@Suppress("UNCHECKED_CAST")
internal class ProjectLoader private constructor(
    private val prefsOrScope: Any?,
    private val context: Context,
    private val callback: (String) -> Unit,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: Any?,
    private val fifthState: Any?,
    private val variant: Int
) : (Any?) -> Unit {
    /**
     * Builds file-import mode: preferences go into the shared first slot, the undo history, the
     * project and the redo history into the three states (persistProject's order), and the
     * selected-id state and reload counter fill the fourth and fifth slots.
     */
    constructor(
        context: Context,
        callback: (String) -> Unit,
        prefs: SharedPreferences,
        undoState: MutableState<*>,
        projectState: MutableState<*>,
        redoState: MutableState<*>,
        selectedIdState: MutableState<String?>,
        reloadCounter: MutableIntState,
    ) : this(prefs, context, callback, undoState, projectState, redoState, selectedIdState, reloadCounter, 1)

    /**
     * Builds sign-in mode with variant 0, putting the scope in the first slot and the auth
     * repository and no-argument callback in the fourth and fifth slots.
     */
    constructor(
        prefsOrScope: CoroutineScope,
        authRepository: SupabaseAuthRepository,
        callback: (String) -> Unit,
        function0: () -> Unit,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(prefsOrScope, context, callback, firstState, secondState, thirdState, authRepository, function0, 0)

    override fun invoke(result: Any?) {
        // Every non-zero variant takes the file-import path; a null Uri does nothing.
        if (variant != 0) {
            val uri = result as Uri?
            if (uri != null) {
                // Only opening and reading the stream sit inside runCatching; an exception thrown
                // while applying the parsed project is not turned into the read-error message.
                runCatching {
                    val stream = context.contentResolver.openInputStream(uri)
                    // A null stream yields empty text, which still goes to the JSON parser and is
                    // reported by its failure branch if it does not parse.
                    if (stream == null) "" else {
                        BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { it.readText() }
                    }
                }.onSuccess { text ->
                    CadWorkspaceEngine.parseProjectJson(text).onSuccess { project: CadProject ->
                        persistProject(prefsOrScope as SharedPreferences, firstState, secondState, thirdState, project)
                        // Select the first frame, or the first profile when there is no frame id
                        (fourthState as MutableState<String?>).value =
                            project.frames.firstOrNull()?.id ?: project.profiles.firstOrNull()?.id
                        val reloadCounter = fifthState as MutableIntState
                        // Raises the counter by one, for example from 4 to 5, so its value changes
                        // on every successful load, even of the same file.
                        setIntState(reloadCounter, reloadCounter.intValue + 1)
                        ComposeUtils.reportError("Wczytano projekt: ", project.name, callback)
                    }.onFailure { error ->
                        ComposeUtils.reportError("Niepoprawny plik JSON: ", error.message, callback)
                    }
                }.onFailure { error ->
                    ComposeUtils.reportError("Błąd odczytu pliku: ", error.message, callback)
                }
            }
        } else {
            // The activity result becomes the body of a coroutine in the stored scope, so this
            // call returns before sign-in handling finishes.
            val activityResult = result as ActivityResult
            (prefsOrScope as CoroutineScope).launch(
                block = SignInResultTask(
                    fourthState as SupabaseAuthRepository,
                    activityResult,
                    callback,
                    fifthState as () -> Unit,
                    context,
                    firstState,
                    secondState,
                    thirdState
                )
            )
        }
    }
}
