/*
 * Stand-in for androidx.activity.compose: setContent composes into a ComposeView set as the
 * activity's content view.
 */
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val view = ComposeView(this)
    composeView = view
    setContentView(view)
    view.setContent(content)
}
