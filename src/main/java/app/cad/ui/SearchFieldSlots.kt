/*
 * The label and placeholder of CatalogSearchCard's slug field (the label text is FormLambda's
 * workshopSlugLabel).
 */
package app.cad.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SearchFieldSlots {
    val label: @Composable () -> Unit = { Text("Slug zakładu (np. warsztat-demo)") }
    val placeholder: @Composable () -> Unit = { Text("demo") }
}
