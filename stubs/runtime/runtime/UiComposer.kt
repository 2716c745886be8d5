/*
 * Part of the plain Compose stand-in (see README): runtime.UiComposer, an invented name of the
 * composer in decompiled Java. O.p_2 implements it.
 */
package runtime

import androidx.compose.runtime.Composer

interface UiComposer : Composer
