/*
 * Part of the plain Compose stand-in (see README): clipping, carried along.
 */
package androidx.compose.ui.draw

import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

fun Modifier.clip(shape: Shape): Modifier = this then LayoutElement("clip")
