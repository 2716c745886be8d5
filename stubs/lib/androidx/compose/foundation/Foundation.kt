/*
 * Part of the plain Compose stand-in (see README): background, border, clip, clickable and scroll
 * modifiers, and Canvas, which draws onto the host view's android.graphics.Canvas.
 */
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ClickableElement
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class BorderStroke(val width: Dp, val brush: Brush) {
    constructor(width: Dp, color: Color) : this(width, androidx.compose.ui.graphics.SolidColor(color))
}

/**
 * These background and border tags keep no colour, brush, width or shape, whereas Compose paints
 * them.
 */
fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this then LayoutElement("background")
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape): Modifier = this then LayoutElement("background")
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = this then LayoutElement("border")
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = this then LayoutElement("border")
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = this then ClickableElement(enabled, onClick)

class ScrollState(initial: Int) {
    var value: Int = initial
}

/**
 * Uses remember rather than rememberSaveable as Compose does, so the scroll value is lost when the
 * activity is recreated.
 */
@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState): Modifier = this then LayoutElement("verticalScroll")
fun Modifier.horizontalScroll(state: ScrollState): Modifier = this then LayoutElement("horizontalScroll")
