/*
 * The catalog's card panel: a rounded card, outlined in the accent colour while highlighted, that
 * holds its content in a padded column. The decompiled catalog items call it from their
 * hand-written lambdas with the composer passed by hand, so it takes the composer as a compiled
 * composable does and composes its body through it.
 */
package app.ui.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import theme.AppColors

@Suppress("UNCHECKED_CAST")
fun renderGradientPanel(
    modifier: Modifier,
    highlighted: Boolean,
    brush: Brush?,
    contentPadding: PaddingValues,
    content: Function3<Any?, Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val panel: @Composable () -> Unit = {
        Card(
            modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            border = BorderStroke(1.dp, if (highlighted) AppColors.Accent else AppColors.Outline),
        ) {
            Column(Modifier.padding(contentPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) { content(this, currentComposer, 0) }
        }
    }
    (panel as (Composer, Int) -> Unit)(composer, 1)
}
