/*
 * Fetches templates that match the search text into state, but only while the screen is in
 * template mode. The loading flag is set around the fetch, and any old error is cleared first.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import pl.lanbetix.app.data.model.DrillingTemplateRow

internal suspend fun loadTemplates(
    repository: CatalogRemoteSource,
    mode: MutableState<ScreenMode>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    search: MutableState<String>,
    templates: MutableState<List<DrillingTemplateRow>>
) {
    // In any other mode this returns without touching the loading, error or template state.
    if (mode.value != ScreenMode.TEMPLATES) return

    isLoading.value = true
    // Cleared first so an earlier error does not remain after a successful fetch. On failure, the
    // previous template list is kept.
    errorMessage.value = null
    repository.fetchByKey(search.value)
        .onSuccess { cloudItems -> templates.value = cloudItems }
        .onFailure { error -> errorMessage.value = error.message }
    isLoading.value = false
}
