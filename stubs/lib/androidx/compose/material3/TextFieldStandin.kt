/*
 * Part of the plain Compose stand-in (see README): the filled TextField, shown and driven like
 * OutlinedTextField, and the opt-in marker of experimental Material 3 parts.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@RequiresOptIn
annotation class ExperimentalMaterial3Api

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
) = OutlinedTextField(value, onValueChange, modifier, enabled, label = label, placeholder = placeholder, singleLine = singleLine)
