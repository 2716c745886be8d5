// The CAD frame workspace (issue 12): MainActivity opened with the link /cad, driven through
// host.Screen as a person would: taps, typing, and presses and drags on the canvas.
package pl.lanbetix.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import host.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadWorkspaceEngine

@RunWith(RobolectricTestRunner::class)
class CadWorkspaceTest {
    private var controller: ActivityController<MainActivity>? = null
    private val root get() = Screen.root(controller!!.get())
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("lanbetix_native_cad", Context.MODE_PRIVATE)

    private fun open() {
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.railshop.example/cad"))).setup()
        Screen.waitFor(root) { "CAD: ramy 2D/3D" in it }
        Screen.settle()
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** The project as saved under current_project. */
    private fun saved(): CadProject = CadWorkspaceEngine.parseProjectJson(prefs.getString("current_project", null)!!).getOrThrow()

    /** Where the point (x, y) in millimetres is on the 1080×720 canvas, once the view is fitted to the project. */
    private fun at(project: CadProject, x: Double, y: Double): Pair<Float, Float> {
        val b = CadWorkspaceEngine.projectBounds(project)
        val s = minOf(1080 * 0.82f / b.width.toFloat(), 720 * 0.78f / b.height.toFloat()).coerceIn(0.03f, 2f)
        return (540f - b.centerX.toFloat() * s + x.toFloat() * s) to (360f - b.centerY.toFloat() * s + y.toFloat() * s)
    }

    private fun press(project: CadProject, x: Double, y: Double) {
        val (px, py) = at(project, x, y)
        Screen.press(root, px, py)
        Screen.settle()
    }

    private fun shows(text: String) = Screen.waitFor(root) { text in it }

    @Test
    fun opensTheSavedProjectElseAnExampleAndTheExampleButtonsLoadTheirs() {
        open()
        shows("\"Balustrada pozioma 2000×1000\"")
        for ((button, name) in listOf("Brama 4×1.5m" to CadWorkspaceEngine.exampleGateProject().name, "Pusty projekt" to CadWorkspaceEngine.blankProject().name,
            "Rama warsztatowa" to CadWorkspaceEngine.exampleWorkshopFrameProject().name, "Balustrada 2×1m" to CadWorkspaceEngine.exampleBalustradeProject().name)) {
            Screen.tap(root, button)
            shows("\"$name\"")
            assertEquals(name, saved().name)
        }
        Screen.tap(root, "Brama 4×1.5m")
        open()
        shows("\"${CadWorkspaceEngine.exampleGateProject().name}\"")
    }

    @Test
    fun pressesSelectAndAddSnappedGeometryThatOutlivesTheActivity() {
        open()
        Screen.tap(root, "Pusty projekt")
        Screen.tap(root, "Balustrada 2×1m")
        val start = saved()
        press(start, 1000.0, 500.0)
        shows("Rama: ")
        Screen.tap(root, "Rama")
        press(start, 2813.0, 40.0)
        val frame = saved().frames.last()
        assertEquals(2800.0 to 50.0, frame.x to frame.y)
    }
}
