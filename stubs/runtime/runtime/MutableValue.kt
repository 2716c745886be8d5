/*
 * Part of the plain Compose stand-in (see README): runtime.MutableValue, an invented name of
 * MutableState in decompiled Java (used raw there). O.h0_2 implements it.
 */
package runtime

import androidx.compose.runtime.MutableState

interface MutableValue<T> : MutableState<T>
