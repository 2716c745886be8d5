/*
 * The label and placeholder of CatalogSearchCard's slug field (the label is FormLambda's
 * workshopSlugLabel, held as SecondarySettingKeys.keyCharlie).
 */
package app.cad.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

object SearchFieldSlots {
    val label: @Composable () -> Unit = { SecondarySettingKeys.keyCharlie(currentComposer, 0) }
    val placeholder: @Composable () -> Unit = { Text("demo") }
}
