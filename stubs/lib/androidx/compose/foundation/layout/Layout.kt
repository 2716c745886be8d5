/*
 * Part of the plain Compose stand-in (see README): Row, Column, Box and Spacer emit nodes of those
 * kinds; the arrangement, alignment and size modifiers are carried along, as there is no layout.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Arrangement {
    interface Horizontal
    interface Vertical
    interface HorizontalOrVertical : Horizontal, Vertical

    private class Named(val name: String) : HorizontalOrVertical {
        override fun toString() = name
    }

    val Start: Horizontal = Named("Start")
    val End: Horizontal = Named("End")
    val Top: Vertical = Named("Top")
    val Bottom: Vertical = Named("Bottom")
    val Center: HorizontalOrVertical = Named("Center")
    val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")
    val SpaceEvenly: HorizontalOrVertical = Named("SpaceEvenly")
    val SpaceAround: HorizontalOrVertical = Named("SpaceAround")

    fun spacedBy(space: Dp): HorizontalOrVertical = Named("spacedBy(${space.value})")
}

interface RowScope {
    /**
     * Neither weight nor fill is kept, and a weight of zero or less passes here, where Compose
     * rejects it with an exception.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this then LayoutElement("weight")
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this then LayoutElement("align")
}

interface ColumnScope {
    /**
     * Same as in RowScope: no check that the weight is above zero.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this then LayoutElement("weight")
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this then LayoutElement("align")
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this then LayoutElement("align")
}

object RowScopeInstance : RowScope
object ColumnScopeInstance : ColumnScope
object BoxScopeInstance : BoxScope

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = EmitNode("Row", modifier) { RowScopeInstance.content() }

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = EmitNode("Column", modifier) { ColumnScopeInstance.content() }

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},
) = EmitNode("Box", modifier) { BoxScopeInstance.content() }

@Composable
fun Spacer(modifier: Modifier) = EmitNode("Spacer", modifier)

/**
 * A class with public sides here; in Compose PaddingValues is an interface read through calls such
 * as calculateTopPadding.
 */
class PaddingValues(val start: Dp = 0.dp, val top: Dp = 0.dp, val end: Dp = 0.dp, val bottom: Dp = 0.dp) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp, vertical: Dp) : this(horizontal, vertical, horizontal, vertical)
}

/**
 * No value is kept or checked: Compose throws on a negative padding, while here it passes.
 */
fun Modifier.padding(all: Dp): Modifier = this then LayoutElement("padding")
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = this then LayoutElement("padding")
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = this then LayoutElement("padding")
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this then LayoutElement("padding")
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then LayoutElement("fillMaxWidth")
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this then LayoutElement("fillMaxHeight")
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this then LayoutElement("fillMaxSize")
fun Modifier.size(size: Dp): Modifier = this then LayoutElement("size")
fun Modifier.size(width: Dp, height: Dp): Modifier = this then LayoutElement("size")
fun Modifier.width(width: Dp): Modifier = this then LayoutElement("width")
fun Modifier.height(height: Dp): Modifier = this then LayoutElement("height")
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this then LayoutElement("heightIn")
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this then LayoutElement("widthIn")
