/*
 * Builds click handlers for the project screen. One handler starts account activation in a
 * coroutine. The other generates a pipe bundle at once, saves it as the current project and
 * reports the result.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import app.auth.SupabaseAuthRepository

/**
 * The e-mail is read when the handler is clicked, not when it is built. The primary e-mail wins,
 * and the fallback is used only when the primary is null, so an empty primary string is still
 * passed on.
 */
private fun activateAccountAction(
    scope: CoroutineScope,
    primaryEmail: MutableState<String?>,
    fallbackEmail: MutableState<String?>,
    authRepository: SupabaseAuthRepository,
    isProcessing: MutableState<Boolean>,
    feedback: MutableState<String?>,
    code: MutableState<String>,
    onMessage: (String) -> Unit,
    onFinished: () -> Unit
): () -> Unit = {
    val email = primaryEmail.value ?: fallbackEmail.value
    scope.launch {
        // Runs inside the launched coroutine, so the handler returns before activation finishes.
        activateAccount(
            authRepository = authRepository,
            email = email.orEmpty(),
            loading = isProcessing,
            error = feedback,
            code = code,
            toast = onMessage,
            onFinished = onFinished
        )
    }
}

/**
 * Input that does not parse falls back to 4 pipes and 1600.0 mm; 180.0 is always passed as the
 * third argument. The returned pair supplies the pipe runs (first) and the manifolds (second), and
 * these replace the project's own. A count of 6 gives the title "Kolektor 6-obiegowy". The project
 * is saved before the last run id is set, and that id becomes null when no runs are produced.
 */
internal fun generatePipeBundleAction(
    onMessage: (String) -> Unit,
    bundlePipeCount: MutableState<String>,
    bundlePipeLengthMm: MutableState<String>,
    bundleManifoldType: MutableState<String>,
    projectState: MutableState<CadProProject>,
    preferences: SharedPreferences,
    history: MutableState<List<CadProProject>>,
    redoStack: MutableState<List<CadProProject>>,
    lastGeneratedPipeRunId: MutableState<String?>
): () -> Unit = {
    val pipeCount = bundlePipeCount.value.toIntOrNull() ?: 4
    val pipeLength = bundlePipeLengthMm.value.toDoubleOrNull() ?: 1600.0
    val bundle = CadProEngine.generatePipeBundle(
        bundleManifoldType.value,
        pipeCount,
        180.0,
        pipeLength
    )
    val updatedProject = projectState.value.copy(
        name = "Kolektor $pipeCount-obiegowy",
        runs = bundle.first,
        components = bundle.second
    )
    app.ui.cadpro.saveProject(
        preferences,
        history,
        projectState,
        redoStack,
        updatedProject
    )
    lastGeneratedPipeRunId.value = bundle.first.firstOrNull()?.id
    onMessage("Wygenerowano wiązkę $pipeCount rur z kolektorem")
}
