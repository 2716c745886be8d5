/*
 * The sign-in form's field slots (AuthFormContent): each field's label and leading icon, with the
 * labels drawn by the decompiled slot lambdas (ScreenContentLambda, FormLabelComposables), and
 * StateUpdater, the form's field setter (app.ui.cad.StateSetter over a state of any type).
 */
package app.cad.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.cad.StateSetter
import theme.AppColors

object AuthFieldSlots {
    /** A decompiled slot lambda (it takes the composer and the changed flags) as a label slot. */
    @Suppress("UNCHECKED_CAST")
    private fun slot(content: Any): @Composable () -> Unit = content as @Composable () -> Unit

    private fun icon(image: ImageVector): @Composable () -> Unit = { Icon(image, null, tint = AppColors.TextSecondary) }

    val activationCodeLabel = slot(ScreenContentLambda.activationCodeLabel)
    val activationCodeIcon = icon(Icons.Filled.Key)
    val signUpNameLabel = slot(ScreenContentLambda.nameOrCompanyLabel)
    val signUpNameIcon = icon(Icons.Filled.Person)
    val registerEmailLabel = slot(ScreenContentLambda.defaultLabel)
    val registerEmailIcon = icon(Icons.Filled.Email)
    val registerPasswordLabel = slot(ScreenContentLambda.passwordMinLengthLabel)
    val registerPasswordIcon = icon(Icons.Filled.Lock)
    val confirmPasswordLabel = slot(FormLabelComposables.repeatPasswordLabel)
    val confirmPasswordIcon = icon(Icons.Filled.Lock)
    val loginEmailLabel = slot(ScreenContentLambda.emailFieldLabel)
    val loginEmailIcon = icon(Icons.Filled.Email)
    val passwordLabel = slot(ScreenContentLambda.passwordFieldLabel)
    val passwordIcon = icon(Icons.Filled.Lock)
    val codeEmailLabel = slot(ScreenContentLambda.emailLabel)
    val codeEmailIcon = icon(Icons.Filled.Email)
    val loginCodeLabel = slot(ScreenContentLambda.emailCodeLabel)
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
