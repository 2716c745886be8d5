/*
 * Part of the plain Compose stand-in (see README): a0.o_2, the minified name of Modifier. Every
 * modifier implements it.
 */
package a0

import androidx.compose.ui.Modifier

interface o_2 : Modifier
