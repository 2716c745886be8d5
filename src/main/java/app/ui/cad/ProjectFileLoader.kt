/*
 * Acts as a one-argument callback with two modes set by the constructor used. The coroutine-scope
 * constructor gives kind 0, which forwards the input string as a search query together with the
 * stored states. The context constructor gives kind 1, which treats the input as a Uri, reads it
 * as UTF-8 text, parses it as a project, saves it and selects its first run. The outcome is
 * reported through the String callback. The source, callback and prefs slots hold different types
 * per kind, and invoke casts them to match. The four state slots hold the query, result, busy and
 * error states for kind 0, and the history, project, redo and run id states for kind 1.
 */
package app.ui.cad

import L.b1_2
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import app.ui.cadpro.saveProject
import app.ui.configurator.ConfiguratorUi
import app.ui.configurator.updateSearchQuery
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.domain.CadProEngine
import java.io.BufferedReader

class ProjectFileLoader private constructor(
    private val source: Any?,
    private val callback: Any?,
    private val prefs: Any?,
    private val projectState: MutableState<Any?>,
    private val pipeState: MutableState<Any?>,
    private val fittingState: MutableState<Any?>,
    private val runIdState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    constructor(
        context: Context,
        callback: (String) -> Unit,
        prefs: SharedPreferences,
        historyState: MutableState<*>,
        projectState: MutableState<*>,
        redoState: MutableState<*>,
        runIdState: MutableState<*>,
    ) : this(context, callback, prefs, historyState as MutableState<Any?>, projectState as MutableState<Any?>, redoState as MutableState<Any?>, runIdState as MutableState<Any?>, 1)

    /**
     * Arguments are stored in a different order: catalog goes into the callback slot and the
     * snackbar host into the prefs slot, matching the casts in kind 0.
     */
    constructor(
        scope: CoroutineScope,
        queryState: MutableState<Any?>,
        catalog: CatalogRemoteSource,
        resultState: MutableState<Any?>,
        busyState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        snackbar: b1_2,
    ) : this(scope, catalog, snackbar, queryState, resultState, busyState, errorState, 0)

    override fun invoke(input: Any?) {
        if (kind == 0) {
            ConfiguratorUi.updateSearchQuery(source as CoroutineScope, projectState, callback as CatalogRemoteSource, pipeState, fittingState, runIdState, prefs as b1_2, input as String)
        } else {
            // A null Uri returns without reading or logging anything.
            val uri = input as Uri? ?: return
            @Suppress("UNCHECKED_CAST")
            val log = callback as (String) -> Unit
            runCatching {
                // If the resolver gives no stream, the text is empty and is still passed to the
                // parser. An exception while opening or reading skips parsing and logs its message.
                val stream = (source as Context).contentResolver.openInputStream(uri) ?: return@runCatching ""
                BufferedReader(stream.reader(Charsets.UTF_8), 8192).use { it.readText() }
            }.onSuccess { text ->
                // parseProJson returns a Result: success saves the project and logs its name,
                // while failure logs only the exception message.
                val parsed = CadProEngine.parseProJson(text)
                parsed.onSuccess { project ->
                    saveProject(prefs as SharedPreferences, projectState, pipeState, fittingState, project)
                    // Selects the first run's id, or stores null when the project has no runs.
                    runIdState.value = project.runs.firstOrNull()?.id
                    log("Wczytano instalację: ${project.name}")
                }
                parsed.exceptionOrNull()?.let { log("Błąd JSON: ${it.message}") }
            }.onFailure { e ->
                log("Błąd odczytu pliku: ${e.message}")
            }
        }
    }
}
