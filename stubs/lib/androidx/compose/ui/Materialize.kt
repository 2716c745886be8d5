/*
 * Part of the plain Compose stand-in (see README): Composer.materialize, the modifier a
 * hand-inlined layout sets on its node (a0.a_2.c under its minified name); modifiers stay as they are.
 */
package androidx.compose.ui

import androidx.compose.runtime.Composer

fun Composer.materialize(modifier: Modifier): Modifier = a0.a_2.c(this, modifier)
