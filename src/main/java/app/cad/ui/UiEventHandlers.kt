/*
 * One Function0 class serves nine click actions. The general constructor takes kind directly, and
 * the two specialised constructors fix kind 6 and kind 1 with their own field layout. invoke casts
 * subject, target and extra according to kind, so the objects a caller supplies must match what
 * that branch expects or the click throws ClassCastException. CatalogSearchCard builds its chip
 * handlers with the kind 6 constructor. Most branches only write Compose state, so their effect
 * shows on the next recomposition.
 */
package app.cad.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.auth.SupabaseAuthRepository
import app.cad.ui.FrameProfileOption as AuthMethod
import app.cad.ui.ProfileSectionOption as AuthScreen
import pl.lanbetix.app.data.model.AiCatalogProduct
import pl.lanbetix.app.data.model.AiCatalogVariant
import pl.lanbetix.app.data.model.ConfiguratorPreset
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.SupabaseSession
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadSection
import pl.lanbetix.app.domain.PricingEngine

/**
 * Click callbacks of the configurator and account screens. [kind] selects the
 * action; what [subject], [target] and [extra] hold depends on it.
 */
class UiEventHandlers : Function0<Unit> {
    /**
     * Kinds 0 through 8 have their own branches, and any other value falls into the final
     * string-based branch.
     */
    val kind: Int

    val subject: Any?

    val target: Any?

    val extra: Any?

    constructor(subject: Any?, target: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.target = target
        this.extra = extra
    }

    /**
     * The fields are filled in a different order than the parameters: key goes to target, onSelect
     * to subject and state to extra.
     */
    constructor(
        key: String,
        onSelect: (String) -> Unit,
        state: MutableState<String>,
    ) {
        kind = 6
        target = key
        subject = onSelect
        extra = state
    }

    /**
     * The variant is stored in extra, and selectedId is stored in subject.
     */
    constructor(
        variant: AiCatalogVariant,
        selectedId: MutableState<String?>,
        cleared: MutableState<*>,
    ) {
        kind = 1
        extra = variant
        subject = selectedId
        target = cleared
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Every enum value comes from fromDb on the stored strings of the product and
                // variant.
                val productKind = ProductKind.fromDb((target as AiCatalogProduct).productType)
                val variant = extra as AiCatalogVariant
                val material = MaterialType.fromDb(variant.material)
                val style = StyleType.fromDb(variant.style)
                val finish = FinishType.fromDb(variant.finish)
                // A missing profile shape defaults to "30x30". A null opening type yields a null
                // opening without calling fromDb. gateAutomation counts as set only when it is
                // exactly true, so null counts as false.
                val profileShape = variant.profileShape ?: "30x30"
                val fillBarDiameterMm = variant.fillBarDiameterMm
                val fillProfileShape = variant.fillProfileShape
                val gateOpeningType = variant.gateOpeningType
                val opening = if (gateOpeningType != null) GateOpening.fromDb(gateOpeningType) else null
                val preset = ConfiguratorPreset(
                    productKind,
                    material,
                    style,
                    finish,
                    profileShape,
                    fillBarDiameterMm,
                    fillProfileShape,
                    opening,
                    variant.gateAutomation == true,
                )
                (subject as (ConfiguratorPreset) -> Unit).invoke(preset)
            }
            // Selecting a variant stores its id and clears the state held in target.
            1 -> {
                (subject as MutableState<String?>).value = (extra as AiCatalogVariant).id
                (target as MutableState<Any?>).value = null
            }
            // Clears subject and resets the auth screen to LOGIN with the PASSWORD method.
            2 -> {
                (subject as MutableState<Any?>).value = null
                (target as MutableState<AuthScreen>).value = AuthScreen.LOGIN
                (extra as MutableState<AuthMethod>).value = AuthMethod.PASSWORD
            }
            3 -> {
                // The first float goes to target and the second to extra.
                val values = subject as FloatPair
                (target as MutableFloatState).floatValue = values.first
                (extra as MutableFloatState).floatValue = values.second
            }
            4 -> (subject as (CadFrame) -> Unit).invoke((target as CadFrame).copy(section = extra as CadSection))
            5 -> {
                // Opens a pre-filled account deletion e-mail; falls back to the privacy policy page.
                (extra as MutableState<Boolean>).value = false
                val supabaseAuthRepository = subject as SupabaseAuthRepository
                val context = target as Context
                val supabaseSession: SupabaseSession? = supabaseAuthRepository.sessionState.value
                // With no session or no user e-mail, an empty string is inserted into both the
                // subject and the body.
                val email = supabaseSession?.userEmail ?: ""
                // Uri.encode percent-encodes spaces, parentheses, non-ASCII letters and the
                // newline so they survive inside the mailto query.
                val mailSubject = Uri.encode("Prośba o usunięcie konta Railo (" + email + ")")
                val mailBody = Uri.encode(
                    "Proszę o trwałe usunięcie mojego konta Railo powiązanego z adresem: " + email +
                        "\nPlatforma: Android (1.2.2)",
                )
                // SENDTO with a mailto URI is only resolved by apps that handle e-mail.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:kontakt@railo.example?subject=" + mailSubject + "&body=" + mailBody)
                // runCatching catches a failure from startActivity, such as no app handling
                // mailto, and opens the fallback page instead. An exception thrown by the fallback
                // is not caught.
                runCatching {
                    context.startActivity(intent)
                }.onFailure {
                    SupabaseAuthRepository.openExternalUrl(context, "https://www.railo.example/polityka-prywatnosci")
                }
            }
            6 -> {
                // The key is written to the state before onSelect runs, so onSelect already sees
                // the updated value.
                val key = target as String
                (extra as MutableState<String>).value = key
                (subject as (String) -> Unit).invoke(key)
            }
            7 -> {
                // The material is set first, then the finish is checked against
                // PricingEngine.allowedFinishes for it. A finish not in that list is replaced with
                // POWDER_COATING, and an allowed finish is left alone.
                val material = subject as MaterialType
                (target as MutableState<MaterialType>).value = material
                val finishes = PricingEngine.allowedFinishes(material)
                val finishState = extra as MutableState<FinishType>
                if (!finishes.contains(finishState.value)) {
                    finishState.value = FinishType.POWDER_COATING
                }
            }
            8 -> {
                (target as MutableState<Boolean>).value = false
                (subject as SnapshotStateList<*>).clear()
                (extra as MutableIntState).intValue = 1
            }
            else -> {
                // "Balustrady szklane" always forces the finish to "Malowanie proszkowe".
                // "Aluminium" forces it only when the current finish is "Poler". Any other value
                // leaves the finish untouched.
                val category = subject as String
                (target as MutableState<String>).value = category
                val finishState = extra as MutableState<String>
                if (category == "Balustrady szklane") {
                    finishState.value = "Malowanie proszkowe"
                } else if (category == "Aluminium" && finishState.value == "Poler") {
                    finishState.value = "Malowanie proszkowe"
                }
            }
        }
    }
}
