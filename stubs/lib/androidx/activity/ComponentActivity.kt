/*
 * Stand-in for androidx.activity (Google's repository can't be reached here): ComponentActivity
 * over Android's own Activity, with a lifecycle coroutine scope and activity-result callbacks
 * (registered by the launcher stand-in c.e_2); edge-to-edge system bars.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class ComponentActivity : Activity(), LifecycleOwner {
    override val lifecycleCoroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var composeView: ComposeView? = null

    private val resultCallbacks = ArrayList<(Int, Intent?) -> Unit>()

    /** Registers an activity-result callback (c.e_2, the launcher stand-in); answers its request code. */
    fun registerForResult(callback: (Int, Intent?) -> Unit): Int = resultCallbacks.size.also { resultCallbacks.add(callback) } + RESULT_BASE

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultCallbacks.getOrNull(requestCode - RESULT_BASE)?.invoke(resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        composeView?.disposeComposition()
        lifecycleCoroutineScope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val RESULT_BASE = 0x4100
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
