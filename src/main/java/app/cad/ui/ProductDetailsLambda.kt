/*
 * Renders one of two composable blocks, chosen by the constructor used: branch 0 wraps a catalog
 * product's variant list in a section card, and branch 1 draws a CAD profile card with its section
 * label, its length and two action buttons. Each constructor stores its arguments in loosely typed
 * fields, and invoke casts them back according to branch, so a field's meaning depends on which
 * constructor built the object. The shared MutableState holders are never read here; they are only
 * handed on to VariantListLambda or ProfileActionsLambda.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.hypot
import kotlin.math.roundToInt
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.AiCatalogVariant
import pl.lanbetix.app.domain.CadProfile

/**
 * Every cast in invoke assumes the field layout set by the matching constructor, so setting branch
 * without filling the fields the same way would end in a ClassCastException.
 */
internal class ProductDetailsLambda {
    private val branch: Int
    private val productState: MutableState<*>
    private val profileState: MutableState<*>
    /**
     * Holds the variant ArrayList in branch 0 and the CadProfile in branch 1; extra likewise holds
     * the AiCatalogProduct or the SharedPreferences.
     */
    private val data: Any?
    private val extra: Any?
    private val variantState: Any?
    private val callback: Any?

    // Variants section of a catalog product
    public constructor(
        productState: MutableState<*>,
        profileState: MutableState<*>,
        callback: Function1<*, *>,
        variants: ArrayList<*>,
        product: AiCatalogProduct,
        variant: AiCatalogVariant
    ) {
        // Branch 0 makes invoke draw the variants section.
        branch = 0
        this.data = variants
        this.extra = product
        this.variantState = variant
        this.callback = callback
        this.productState = productState
        this.profileState = profileState
    }

    // Card content of a CAD profile
    public constructor(
        productState: MutableState<*>,
        profile: CadProfile,
        prefs: SharedPreferences,
        profileState: MutableState<*>,
        variantState: MutableState<*>,
        callback: MutableState<*>
    ) {
        // Any value other than 0 makes invoke draw the profile card.
        branch = 1
        data = profile
        extra = prefs
        this.productState = productState
        this.profileState = profileState
        this.variantState = variantState
        this.callback = callback
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (branch) {
            0 -> {
                val variants = data as ArrayList<*>
                // The title shows the list size, so three variants give "Warianty produktu (3)".
                SectionCard("Warianty produktu (" + variants.size + ")") {
                    // A fresh VariantListLambda is built on each composition and called at once
                    // with the card's content scope as its receiver.
                    VariantListLambda(
                        productState,
                        profileState,
                        callback as Function1<*, *>,
                        variants,
                        extra as AiCatalogProduct,
                        variantState as AiCatalogVariant
                    )(this)
                }
            }
            else -> {
                val profile = data as CadProfile
                val preferences = extra as SharedPreferences
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The length is the straight-line distance between the profile's end points,
                    // rounded to the nearest whole number: (0,0) to (300,400) gives hypot 500, so
                    // the label reads "500 mm".
                    Text(
                        "PROFIL: " + profile.section.label + " (" + hypot(profile.x2 - profile.x1, profile.y2 - profile.y1).roundToInt() + " mm)",
                        color = HeaderTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Keyed on profile and preferences only, so the handler is rebuilt just
                        // when one of those changes; new state holders passed with the same
                        // profile keep the old handler.
                        val firstAction = remember(profile, preferences) {
                            ProfileActionsLambda(
                                profile,
                                productState,
                                preferences,
                                profileState,
                                variantState as MutableState<*>,
                                callback as MutableState<*>
                            )
                        }
                        TextButton(
                            onClick = firstAction,
                            content = CadComposableSingletons.profileFirstButtonContent
                        )
                        val secondAction = remember(preferences, profile) {
                            // Same arguments as the first handler, but productState comes first,
                            // which selects the other ProfileActionsLambda constructor and so the
                            // other action.
                            ProfileActionsLambda(
                                productState,
                                profile,
                                preferences,
                                profileState,
                                variantState as MutableState<*>,
                                callback as MutableState<*>
                            )
                        }
                        TextButton(
                            onClick = secondAction,
                            content = CadComposableSingletons.profileSecondButtonContent
                        )
                    }
                }
            }
        }
    }

}
