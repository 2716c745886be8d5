/*
 * Part of the plain Compose stand-in (see README): the composer API that the Compose compiler
 * plugin's generated code and the decompiled Java call. The one implementation is O.p_2.
 */
package androidx.compose.runtime

interface Composer {
    val skipping: Boolean
    val inserting: Boolean
    val defaultsInvalid: Boolean
    val compoundKeyHash: Int
    val currentMarker: Int

    fun startRestartGroup(key: Int): Composer
    fun endRestartGroup(): ScopeUpdateScope?
    fun startReplaceGroup(key: Int)
    fun endReplaceGroup()
    fun startReplaceableGroup(key: Int)
    fun endReplaceableGroup()
    fun startMovableGroup(key: Int, dataKey: Any?)
    fun endMovableGroup()
    fun startDefaults()
    fun endDefaults()
    fun skipToGroupEnd()
    fun endToMarker(marker: Int)
    fun joinKey(left: Any?, right: Any?): Any

    fun changed(value: Any?): Boolean
    fun changed(value: Boolean): Boolean
    fun changed(value: Char): Boolean
    fun changed(value: Byte): Boolean
    fun changed(value: Short): Boolean
    fun changed(value: Int): Boolean
    fun changed(value: Float): Boolean
    fun changed(value: Long): Boolean
    fun changed(value: Double): Boolean
    fun changedInstance(value: Any?): Boolean
    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean

    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)

    fun startNode()
    fun startReusableNode()
    fun <T> createNode(factory: () -> T)
    fun useNode()
    fun endNode()
    fun <V, T> apply(value: V, block: T.(V) -> Unit)

    fun <T> consume(key: CompositionLocal<T>): T
    val currentCompositionLocalMap: CompositionLocalMap
    fun startProviders(values: Array<out ProvidedValue<*>>)
    fun endProviders()

    fun collectParameterInformation() {}

    companion object {
        /** What rememberedValue() answers for a slot that holds nothing yet. */
        val Empty: Any = object {
            override fun toString() = "Empty"
        }
    }
}

/** Lets the plugin's generated code register how to recompose a restart group. */
interface ScopeUpdateScope {
    fun updateScope(block: (Composer, Int) -> Unit)
}

/** The composition a restartable group belongs to; invalidate() schedules a recomposition. */
interface RecomposeScope {
    fun invalidate()
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> Composer.cache(invalid: Boolean, block: @DisallowComposableCalls () -> T): T {
    val value = rememberedValue()
    return if (invalid || value === Composer.Empty) {
        block().also { updateRememberedValue(it) }
    } else {
        @Suppress("UNCHECKED_CAST")
        value as T
    }
}

/** The composer of the running composition; the plugin replaces every read with its parameter. */
val currentComposer: Composer
    @ReadOnlyComposable @Composable get() = throw NotImplementedError("Replaced by the Compose compiler plugin")

fun isTraceInProgress(): Boolean = false

fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {}

fun traceEventEnd() {}

fun sourceInformation(composer: Composer, sourceInformation: String) {}

fun sourceInformationMarkerStart(composer: Composer, key: Int, sourceInformation: String) {}

fun sourceInformationMarkerEnd(composer: Composer) {}

/** The stand-in never skips a group, so a caller's flags pass on unchanged. */
fun updateChangedFlags(flags: Int): Int = flags
