/*
 * Part of the plain Compose stand-in (see README): Canvas emits a "Canvas" node whose onDraw
 * draws on whatever android.graphics.Canvas the host gives it (the view's, or the host's frame).
 */
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.EmitNode

@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) =
    EmitNode("Canvas", modifier, { this.onDraw = { canvas -> DrawScope(canvas).onDraw() } })
