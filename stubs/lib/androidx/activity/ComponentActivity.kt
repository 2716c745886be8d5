/*
 * Stand-in for androidx.activity (Google's repository can't be reached here): ComponentActivity
 * over Android's own Activity, with a lifecycle coroutine scope; edge-to-edge system bars.
 */
package androidx.activity

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class ComponentActivity : Activity(), LifecycleOwner {
    override val lifecycleCoroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var composeView: ComposeView? = null

    override fun onDestroy() {
        composeView?.disposeComposition()
        lifecycleCoroutineScope.cancel()
        super.onDestroy()
    }
}

class SystemBarStyle private constructor(val scrim: Int) {
    companion object {
        fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(scrim)
    }
}

fun ComponentActivity.enableEdgeToEdge(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle) {
    window.setDecorFitsSystemWindows(false)
    @Suppress("DEPRECATION")
    window.statusBarColor = statusBarStyle.scrim
    @Suppress("DEPRECATION")
    window.navigationBarColor = navigationBarStyle.scrim
}
