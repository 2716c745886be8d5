/*
 * The sign-in form's field slots (AuthFormContent): each field's label and leading icon, with the
 * labels the decompiled slot lambdas (ScreenContentLambda, FormLabelComposables) draw for them, and
 * StateUpdater, the form's field setter (app.ui.cad.StateSetter over a state of any type).
 */
package app.cad.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.cad.StateSetter
import theme.AppColors

object AuthFieldSlots {
    private fun label(text: String): @Composable () -> Unit = { Text(text) }

    private fun icon(image: ImageVector): @Composable () -> Unit = { Icon(image, null, tint = AppColors.TextSecondary) }

    val activationCodeLabel = label("6-cyfrowy kod aktywacyjny")
    val activationCodeIcon = icon(Icons.Filled.Key)
    val signUpEmailLabel = label("Imię i nazwisko lub nazwa zakładu")
    val signUpEmailIcon = icon(Icons.Filled.Person)
    val registerEmailLabel = label("Adres e-mail *")
    val registerEmailIcon = icon(Icons.Filled.Email)
    val registerPasswordLabel = label("Hasło (min. 8 znaków) *")
    val registerPasswordIcon = icon(Icons.Filled.Lock)
    val confirmPasswordLabel = label("Powtórz hasło *")
    val confirmPasswordIcon = icon(Icons.Filled.Lock)
    val loginEmailLabel = label("Adres e-mail")
    val loginEmailIcon = icon(Icons.Filled.Email)
    val passwordLabel = label("Hasło")
    val passwordIcon = icon(Icons.Filled.Lock)
    val codeEmailLabel = label("E-mail")
    val codeEmailIcon = icon(Icons.Filled.Email)
    val loginCodeLabel = label("6-cyfrowy kod z e-maila")
    val loginCodeIcon = icon(Icons.Filled.Key)
}

@Suppress("UNCHECKED_CAST")
internal fun StateUpdater(state: MutableState<*>, kind: Int): (Any?) -> Unit = StateSetter(state as MutableState<Any?>, kind)

/** The password sign-in's field setter: writes the typed text into [state]. */
internal class TextStateUpdater(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
