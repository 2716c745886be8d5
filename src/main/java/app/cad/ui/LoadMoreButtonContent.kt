/*
 * The label of the load-more text button that ErrorContentLambda's second branch shows.
 */
package app.cad.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LoadMoreButtonContent {
    @JvmField
    val content: @Composable RowScope.() -> Unit = { Text("Wczytaj więcej") }
}
