/*
 * Stand-in for coil's AsyncImage (the image loader can't be had here): a plain placeholder whose
 * text names the image's URL and description. It fetches nothing.
 */
package coil.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.EmitNode

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) = EmitNode("Image", modifier) {
    Text("[obraz: $model" + (contentDescription?.let { " \u00b7 $it" } ?: "") + "]")
}
