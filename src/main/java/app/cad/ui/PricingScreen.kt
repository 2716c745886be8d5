/*
 * Composes a top-aligned column holding a pricing button group and, unless hidePrices is set, a
 * second group for prices. The first group's click runs a PricingAction that receives the
 * workshop, coroutine scope, catalogue source and title, together with the four mutable states it
 * can update. The second group's click runs a PricesAction in mode 1 with the scope and
 * pricesProvider. Button contents come from prebuilt lambdas in ComposableLambdaCache.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.Workshop
import app.auth.CatalogRemoteSource
import app.auth.SupabaseAuthRepository

internal class PricingScreen(
    private val workshop: Workshop?,
    private val pricingState: CoroutineScope,
    private val priceSource: CatalogRemoteSource,
    private val title: String,
    private val hidePrices: Boolean,
    private val pricesProvider: SupabaseAuthRepository,
    private val workshopState: MutableState<Workshop?>,
    private val widthState: MutableState<String>,
    private val heightState: MutableState<String>,
    private val pricesState: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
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
                        PricingAction(
                            workshop,
                            pricingState,
                            priceSource,
                            title,
                            workshopState,
                            widthState,
                            heightState,
                            pricesState,
                        )
                    },
                content = ComposableLambdaCache.lambdaFive,
            )
            // With hidePrices true, the second group is not composed at all, so its remembered
            // action is forgotten until the group comes back.
            if (!hidePrices) {
                ButtonGroup(
                    onClick =
                        remember(pricingState, pricesProvider) {
                            PricesAction(pricingState, pricesProvider, 1)
                        },
                    content = ComposableLambdaCache.lambdaSix,
                )
            }
        }
    }
}
