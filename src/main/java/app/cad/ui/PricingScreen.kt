/*
 * Composes a top-aligned column holding a pricing button group and, unless hidePrices is set, a
 * second group for prices. The first group's click reloads the workshop (reloadWorkshop) with the
 * workshop, coroutine scope, catalogue source and title, together with the four mutable states it
 * updates (loading, error, requests, members). The second group's click signs out (LaunchAction
 * mode 0, LoadProjectCoroutine) with the scope and pricesProvider. Button contents come from
 * prebuilt lambdas in ComposableLambdaCache: the refresh and logout icons.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.IconButton as ButtonGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.Workshop
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository
import app.cad.ui.LaunchAction as PricesAction
import app.cad.ui.ListConstants.reloadWorkshop

internal class PricingScreen(
    private val workshop: Workshop?,
    private val pricingState: CoroutineScope,
    private val priceSource: CatalogRemoteSource,
    private val title: String,
    private val hidePrices: Boolean,
    private val pricesProvider: SupabaseAuthRepository,
    private val workshopState: MutableState<*>,
    private val widthState: MutableState<*>,
    private val heightState: MutableState<*>,
    private val pricesState: MutableState<*>,
) : (Composer, Int) -> Unit {
    // The body is a composable lambda, run with the composer and change flags this content is
    // invoked with.
    override fun invoke(composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonGroup(
                onClick =
                    remember(
                        workshop,
                        pricingState,
                        priceSource,
                        title,
                    ) {
                        { reloadWorkshop(
                            workshop,
                            pricingState,
                            priceSource,
                            title,
                            workshopState,
                            widthState,
                            heightState,
                            pricesState,
                        ) }
                    },
                content = ComposableLambdaCache.refreshLabel as @Composable () -> Unit,
            )
            // With hidePrices true, the second group is not composed at all, so its remembered
            // action is forgotten until the group comes back.
            if (!hidePrices) {
                ButtonGroup(
                    onClick =
                        remember(pricingState, pricesProvider) {
                            PricesAction(pricingState, pricesProvider, 0)
                        } as () -> Unit,
                    content = ComposableLambdaCache.logoutLabel as @Composable () -> Unit,
                )
            }
        }
    }
}
