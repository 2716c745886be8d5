// The CAD workspace's "Dopasuj widok" in the 3D view (ProjectUpdateAction kind 1): MainActivity
// opened with the link /cad and driven through host.Screen.
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri
import host.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CadViewResetJobsTest {
    private var controller: ActivityController<MainActivity>? = null
    private val root get() = Screen.root(controller!!.get())

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun pixels(): IntArray = Screen.frame(root).single().let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

    private fun tap(text: String) {
        Screen.tap(root, text)
        Screen.settle()
    }

    @Test
    fun fitViewTurnsThe3dCameraToItsResetViewAfterADrag() {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example/cad"))).setup()
        Screen.waitFor(root) { "CAD: ramy 2D/3D" in it }
        tap("3D")
        val opened = pixels()
        tap("Dopasuj widok")
        val reset = pixels()
        assertFalse(opened.contentEquals(reset))
        Screen.drag(root, 300f, 300f, 600f, 400f)
        Screen.settle()
        assertFalse(reset.contentEquals(pixels()))
        tap("Dopasuj widok")
        assertTrue(reset.contentEquals(pixels()))
    }
}
