/*
 * Part of the plain Compose stand-in (see README): animation specs, carried along.
 */
package androidx.compose.animation.core

interface FiniteAnimationSpec<T>

class TweenSpec<T>(val durationMillis: Int) : FiniteAnimationSpec<T>

fun <T> tween(durationMillis: Int = 300): TweenSpec<T> = TweenSpec(durationMillis)
