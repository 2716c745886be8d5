/*
 * Part of the plain Compose stand-in (see README): corner shapes, carried along.
 */
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

open class RoundedCornerShape(val description: String) : Shape

fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape("${size.value}dp")
/**
 * No range check, unlike Compose, which rejects a percent outside 0 to 100.
 */
fun RoundedCornerShape(percent: Int): RoundedCornerShape = RoundedCornerShape("$percent%")
fun RoundedCornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape("${topStart.value}/${topEnd.value}/${bottomEnd.value}/${bottomStart.value}dp")

val CircleShape = RoundedCornerShape(50)
