/*
 * Small pieces of the configurator's forms that ProfileFormContent calls: the submit row, its
 * icon and the number format of the option tiles.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.dashboard.PrimaryButton

/** The form's submit row: one primary button, enabled while [canSubmit]. */
@Composable
fun ButtonsRow(primaryLabel: String, onPrimary: () -> Unit, modifier: Modifier = Modifier, canSubmit: Boolean = true, icon: ImageVector? = null) {
    Row(modifier) {
        PrimaryButton(primaryLabel, onPrimary, Modifier, enabled = canSubmit, icon = icon)
    }
}

/** The icon of the "add to cart" button. */
fun submitButtonIcon(): ImageVector = Icons.Filled.ShoppingCart

/** 2.0 as "2", 1.5 as "1.5". */
fun Double.trimZero(): String = if (this == Math.floor(this)) toLong().toString() else toString()
