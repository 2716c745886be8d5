/*
 * The two workshop actions of CadToolbarActionDispatcher (kinds 0 and 1), written from its calls:
 * picking a workshop makes it the current one and loads it again by its slug (the busy flag held
 * meanwhile, a failure's message kept); a sync runs the repository's sync with the busy flag
 * held and reports how it went through the notifier.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.lanbetix.app.data.model.Workshop

@Suppress("UNCHECKED_CAST")
internal fun selectWorkshop(
    workshop: Workshop,
    scope: CoroutineScope,
    repository: CatalogRemoteSource,
    slugText: String,
    selected: MutableState<*>,
    busy: MutableState<*>,
    error: MutableState<*>,
    slug: MutableState<*>,
) {
    (selected as MutableState<Workshop?>).value = workshop
    (slug as MutableState<String>).value = slugText
    scope.launch {
        (busy as MutableState<Boolean>).value = true
        (error as MutableState<String?>).value = null
        repository.fetchById(workshop.slug)
            .onSuccess { selected.value = it }
            .onFailure { error.value = it.message }
        busy.value = false
    }
}

@Suppress("UNCHECKED_CAST")
internal suspend fun syncAndReport(
    repository: SupabaseAuthRepository,
    busy: MutableState<*>,
    error: MutableState<*>,
    done: MutableState<*>,
    notifier: (String) -> Unit,
    fourth: MutableState<*>,
    fifth: MutableState<*>,
) {
    (busy as MutableState<Boolean>).value = true
    (error as MutableState<String?>).value = null
    runCatching { repository.sync() }
        .onSuccess { (done as MutableState<Boolean>).value = true; notifier("Zsynchronizowano") }
        .onFailure { error.value = it.message; notifier("Błąd synchronizacji: ${it.message}") }
    busy.value = false
}
