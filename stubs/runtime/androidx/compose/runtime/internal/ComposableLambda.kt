/*
 * Part of the plain Compose stand-in (see README): the composable lambda wrapper the plugin's
 * generated code builds for every composable lambda expression. W.a_2 is the implementation.
 */
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

interface ComposableLambda :
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?>,
    Function6<Any?, Any?, Any?, Any?, Composer, Int, Any?>

@Composable
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    composableLambda(currentComposer, key, tracked, block)

fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda {
    composer.startReplaceGroup(key)
    val remembered = composer.rememberedValue()
    val lambda = if (remembered === Composer.Empty) {
        W.a_2(key, block, tracked).also { composer.updateRememberedValue(it) }
    } else {
        (remembered as W.a_2).also { it.update(block) }
    }
    composer.endReplaceGroup()
    return lambda
}

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda = W.a_2(key, block, tracked)
