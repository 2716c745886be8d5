/*
 * Runs one material price import as a resumable coroutine body: it puts materialName into
 * loadingState, awaits priceRepository.importMaterialPrices, then reports the outcome through the
 * callbacks. On success the returned workshop goes to onWorkshopLoaded and onMessage receives a
 * summary with the offer count and the distinct non-blank offer sources; a Result.Failure yields
 * an error message with the exception text instead. loadingState is set back to null at the end of
 * the body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cad.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.MaterialPriceOffer
import pl.lanbetix.app.data.model.MaterialPriceResult
import pl.lanbetix.app.data.model.Workshop
import app.auth.CatalogRemoteSource as WorkshopRepository

internal class MaterialPriceImportJob(
    val materialName: String?,
    val priceRepository: WorkshopRepository,
    val source: String,
    val workshop: Workshop?,
    val loadingState: MutableState<String?>,
    val onWorkshopLoaded: kotlin.Function1<Workshop, Unit>,
    val onMessage: kotlin.Function1<String, Unit>,
    val workshopName: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the repository call, 1 once that call has suspended; any other value
     * makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Copies every captured field into a fresh instance bound to the new completion, so each run
     * starts at label 0.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        MaterialPriceImportJob(
            materialName = this.materialName,
            priceRepository = priceRepository,
            source = source,
            workshop = workshop,
            loadingState = loadingState,
            onWorkshopLoaded = onWorkshopLoaded,
            onMessage = onMessage,
            workshopName = workshopName,
            completion = completion as Continuation<Any?>,
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intercepted = COROUTINE_SUSPENDED
        val outcome: Any?
        when (this.label) {
            0 -> {
                // Rethrows any exception passed in at start before loadingState is touched.
                result.getOrThrow()
                loadingState.value = materialName
                // label is set to 1 before the call, so a resume after suspension enters the
                // second branch instead of repeating the import.
                this.label = 1
                outcome = (priceRepository::importMaterialPrices as (String, Workshop?, String?, Continuation<Any?>) -> Any?)(source, workshop, materialName, this)
                    .let { if (it is Result<*>) it.value else it }
                if (outcome === intercepted) {
                    return intercepted
                }
            }
            1 -> {
                // On resume the delivered value is unwrapped from Result, leaving either the
                // success pair or a Result.Failure in outcome.
                outcome = (result.getOrThrow() as Result<*>).value
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        if (outcome !is Result.Failure) {
            val loaded = outcome as Pair<Workshop, MaterialPriceResult>
            val priceResult = loaded.second
            onWorkshopLoaded.invoke(loaded.first)
            val offers: Iterable<MaterialPriceOffer> = priceResult.offers
            val sources = offers.map { it.source }
            val nonBlankSources = sources.filter { !it.isBlank() }
            // LinkedHashSet drops repeated sources while keeping first-seen order: sources A,
            // blank, B, A give "A, B". The count in the message comes from offers.size, so it
            // still includes blank and repeated sources.
            val joinedSources = LinkedHashSet(nonBlankSources).toList().joinToString(", ")
            onMessage.invoke(
                "Zaktualizowano " + workshopName +
                    " (" + priceResult.offers.size +
                    " pozycji · " +
                    joinedSources + ")",
            )
        }
        val exception = (outcome as? Result.Failure)?.exception
        if (exception != null) {
            onMessage.invoke("Błąd importu " + workshopName + ": " + exception.message)
        }
        loadingState.value = null
        return Unit
    }

    /**
     * Builds a fresh copy through create and starts it with Unit, so repeated launches never share
     * a label.
     */
    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>,
    ): Any? = (create(scope, completion) as MaterialPriceImportJob).invokeSuspend(Result.success(Unit))
}
