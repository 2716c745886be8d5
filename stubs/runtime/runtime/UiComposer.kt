/*
 * Part of the plain Compose stand-in (see README): runtime.UiComposer, an invented name of the
 * composer in decompiled Java, with the invented member names it calls (canSkip = skipping,
 * skipGroup, beginGroup/endGroup(node) = replace groups or the node's end, nextSlot/storeSlot =
 * the remembered value). O.p_2 implements it; runtime.SlotMarkers.EMPTY is Composer.Empty.
 */
package runtime

import androidx.compose.runtime.Composer

interface UiComposer : Composer {
    fun canSkip(): Boolean = skipping

    fun skipGroup() = skipToGroupEnd()

    fun beginGroup(key: Int) = startReplaceGroup(key)

    fun endGroup(node: Boolean) = if (node) endNode() else endReplaceGroup()

    fun nextSlot(): Any? = rememberedValue()

    fun storeSlot(value: Any?) = updateRememberedValue(value)

    fun isSkipping(): Boolean = skipping

    fun currentLocals(): Any = currentCompositionLocalMap

    fun end(node: Boolean) = endGroup(node)
}

object SlotMarkers {
    @JvmField
    val EMPTY: Any = Composer.Empty

    val empty: Any get() = EMPTY
}
