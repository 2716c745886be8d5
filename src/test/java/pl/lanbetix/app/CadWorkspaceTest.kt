// The CAD frame workspace: MainActivity opened with the link /cad, driven through
// host.Screen as a person would: taps, typing, and presses and drags on the canvas; also the 3D
// view's "Dopasuj widok" (ProjectUpdateAction kind 1).
package pl.lanbetix.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.BackendConfig
import host.Screen
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadWorkspaceEngine

/**
 * Runs under Robolectric with serverUp = false, so the base class points the backend at port 9 and
 * every request fails at once. Only the templates test starts the backend itself.
 */
@RunWith(RobolectricTestRunner::class)
class CadWorkspaceTest : JobsTest(serverUp = false) {
    /**
     * A getter, so the preferences are fetched again on each use. Tests assert on what the
     * workspace persisted under "lanbetix_native_cad", not only on what the screen shows.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("lanbetix_native_cad", Context.MODE_PRIVATE)

    /**
     * Waits for the title and then settles, so the canvas is laid out and fitted before any pixel
     * press is computed against it.
     */
    private fun open() {
        open("/cad")
        Screen.waitFor(root) { "CAD: ramy 2D/3D" in it }
        Screen.settle()
    }

    /** The project as saved under current_project. */
    private fun saved(): CadProject = CadWorkspaceEngine.parseProjectJson(prefs.getString("current_project", null)!!).getOrThrow()

    /** Where the point (x, y) in millimetres is on the 1080×720 canvas, once the view is fitted to the project. */
    private fun at(project: CadProject, x: Double, y: Double): Pair<Float, Float> {
        // The view fits the project's bounds. The scale is the smaller of 82% of the 1080 px width
        // and 78% of the 720 px height per millimetre, clamped to 0.03..2. The bounds' centre
        // lands on the canvas centre (540, 360). For example, bounds 2000 × 1000 mm give
        // min(885.6/2000, 561.6/1000) = 0.4428 px/mm. A point 100 mm right of the centre then
        // lands at 540 + 44.28 px. Y grows downward on both sides, so no flip is applied.
        val b = CadWorkspaceEngine.projectBounds(project)
        val s = minOf(1080 * 0.82f / b.width.toFloat(), 720 * 0.78f / b.height.toFloat()).coerceIn(0.03f, 2f)
        return (540f - b.centerX.toFloat() * s + x.toFloat() * s) to (360f - b.centerY.toFloat() * s + y.toFloat() * s)
    }

    /**
     * Correct only while the view is still fitted to the given project. After a pan or zoom the
     * test must compute pixels itself, as the view test does.
     */
    private fun press(project: CadProject, x: Double, y: Double) {
        val (px, py) = at(project, x, y)
        Screen.press(root, px, py)
        Screen.settle()
    }

    /**
     * Fresh preferences have no current_project, so the balustrade example appears first. Each
     * example button must both show its name and save it. Tapping the gate and reopening proves
     * the workspace reloads the saved project rather than the example.
     */
    @Test
    fun opensTheSavedProjectElseAnExampleAndTheExampleButtonsLoadTheirs() {
        open()
        shows("\"Balustrada pozioma 2000×1000\"")
        for ((button, name) in listOf("Brama 4×1.5m" to CadWorkspaceEngine.exampleGateProject().name, "Pusty projekt" to CadWorkspaceEngine.blankProject().name,
            "Rama spawalnicza" to CadWorkspaceEngine.exampleWorkshopFrameProject().name, "Balustrada 2×1m" to CadWorkspaceEngine.exampleBalustradeProject().name)) {
            Screen.tap(root, button)
            shows("\"$name\"")
            assertEquals(name, saved().name)
        }
        // open() goes through start(), which destroys the previous activity first, so the gate can
        // only come back from preferences.
        Screen.tap(root, "Brama 4×1.5m")
        open()
        shows("\"${CadWorkspaceEngine.exampleGateProject().name}\"")
    }

    /** Opens the workspace on the balustrade example, fitted, with nothing selected. */
    private fun openBalustrade(): CadProject {
        open()
        Screen.tap(root, "Balustrada 2×1m")
        Screen.settle()
        return saved()
    }

    private fun tool(name: String) = tap(name)

    /**
     * Expects exactly one bitmap from the frame. All its pixels are copied row by row into one
     * array, so two frames can be compared with contentEquals.
     */
    private fun pixels(): IntArray = Screen.frame(root).single().let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

    @Test
    fun pressesSelectAndAddSnappedGeometryThatOutlivesTheActivity() {
        val start = openBalustrade()
        tool("Rama")
        tap("Siatka 100 mm")
        // With the 100 mm grid, (2813, 40) snaps to (2800, 0), which is asserted below. The grid
        // then goes back to 50 mm for the remaining tools.
        press(start, 2813.0, 40.0)
        tap("Siatka 50 mm")
        tool("Profil")
        // On the 50 mm grid, (1020, 1270) snaps to (1000, 1250) and (1980, 1230) snaps to (2000,
        // 1250). The line end at 990 likewise becomes 1000.
        press(start, 1020.0, 1270.0)
        press(start, 1980.0, 1230.0)
        tool("Linia")
        press(start, 0.0, 1400.0)
        press(start, 990.0, 1400.0)
        tool("Wymiar")
        press(start, 0.0, -200.0)
        press(start, 2000.0, -200.0)
        tool("Otwór")
        press(start, 1000.0, 0.0)
        val p = saved()
        assertEquals(2800.0 to 0.0, p.frames.last().x to p.frames.last().y)
        assertEquals(listOf(1000.0, 1250.0, 2000.0, 1250.0), p.profiles.single().let { listOf(it.x1, it.y1, it.x2, it.y2) })
        assertEquals(listOf(0.0, 1400.0, 1000.0, 1400.0), p.lines.single().let { listOf(it.x1, it.y1, it.x2, it.y2) })
        assertEquals(2000.0, p.dimensions.last().x2, 0.0)
        // The drilling must attach to whichever expanded member lies closest to (1000, 0),
        // measured as distance to each member's segment.
        val top = CadWorkspaceEngine.expandMembers(p).minBy { CadWorkspaceEngine.distanceToSegment(1000.0, 0.0, it.x1, it.y1, it.x2, it.y2) }
        assertEquals(top.id, p.drillings.last().targetId)

        // Recreating the activity must restore exactly the saved project. The press then uses p's
        // bounds because the recreated view is expected to fit the grown project, and (3800, 500)
        // falls inside the frame added at x = 2800.
        controller!!.recreate()
        Screen.settle()
        assertEquals(p, saved())
        tool("Zaznacz")
        press(p, 3800.0, 500.0)
        shows("\"Rama: Rama 2\"")
    }

    @Test
    fun theSelectedFrameIsEditedRenamedDuplicatedAndDeletedWithUndoAndRedo() {
        val start = openBalustrade()
        press(start, 1000.0, 500.0)
        shows("Rama: ")
        // One undo after typing 25 and then 2500 shows the starting width. The test therefore
        // requires that undo not stop at the intermediate 25.
        type("Szerokość ramy", "25")
        shows("Szerokość ramy (mm) = \"25\"")
        type("Szerokość ramy", "2500")
        tap("Cofnij")
        shows("Szerokość ramy (mm) = \"${start.frames[0].widthMm.toInt()}\"")
        tap("Ponów")
        shows("Szerokość ramy (mm) = \"2500\"")
        type("Wysokość ramy", "1100")
        tap("Łączenie na styk")
        tap("Poziomo")
        type("Rozstaw wypełnienia", "120")
        tap("Profil 50×50×2")
        var frame = saved().frames.single()
        assertEquals(listOf(2500.0, 1100.0, 120.0), listOf(frame.widthMm, frame.heightMm, frame.fill!!.spacingMm))
        assertEquals(listOf("butt", "horizontal", "50x50x2"), listOf(frame.joint, frame.fill!!.orientation, frame.section.id))
        // Tapping the fill toggle a second time here must remove the fill entirely, leaving null
        // rather than an empty fill.
        tap("Wypełnienie")
        Screen.settle()
        assertEquals(null, saved().frames.single().fill)
        type("Nazwa projektu", "Balustrada tarasu")
        tap("Duplikuj")
        Screen.settle()
        assertEquals(listOf(start.frames[0].name, start.frames[0].name + " (kopia)"), saved().frames.map { it.name })
        // Deleting after the duplicate leaves only the original name, so the copy is the one
        // removed. The project name typed earlier must survive both steps.
        tap("Usuń ramę")
        Screen.settle()
        assertEquals(listOf(start.frames[0].name), saved().frames.map { it.name })
        assertEquals("Balustrada tarasu", saved().name)
        // One undo restores the deleted copy and one redo removes it again. The width edit from
        // before stays at 2500 throughout.
        tap("Cofnij")
        Screen.settle()
        assertEquals(2, saved().frames.size)
        tap("Ponów")
        Screen.settle()
        assertEquals(1, saved().frames.size)
        frame = saved().frames.single()
        assertEquals(2500.0, frame.widthMm, 0.0)
    }

    @Test
    fun theViewPansZoomsAndFitsAndThe3dViewTurnsWithADrag() {
        val start = openBalustrade()
        val (x, y) = at(start, 1000.0, 500.0)
        // Pixels per millimetre at the fitted view, measured as the offset of a point 1 mm to the
        // right.
        val scale = at(start, 1001.0, 500.0).first - x
        Screen.drag(root, 100f, 100f, 400f, 100f)
        Screen.pinch(root, x + 300f, y, 2f)
        Screen.settle()
        // The drag moved the point (1000, 500) 300 px right; the pinch doubled the scale about it.
        tool("Rama")
        // After the pan and the 2× zoom, 500 mm to the right is 2 × scale × 500 px, and 300 mm up
        // is 2 × scale × 300 px fewer. The press therefore targets (1000 + 500, 500 − 300) =
        // (1500, 200) in millimetres.
        Screen.press(root, x + 300f + 2 * scale * 500f, y - 2 * scale * 300f)
        Screen.settle()
        val added = saved()
        assertEquals(1500.0 to 200.0, added.frames.last().x to added.frames.last().y)
        tool("Zaznacz")
        // Refitting to the grown project is what lets press(added, …) compute pixels again.
        tool("Dopasuj widok")
        press(added, 2500.0, 700.0)
        shows("\"Rama: Rama 2\"")
        tap("3D")
        Screen.settle()
        val before = pixels()
        // Any pixel change after the drag counts as the 3D view turning. Only inequality is
        // checked, not the direction.
        Screen.drag(root, 300f, 300f, 600f, 400f)
        Screen.settle()
        val after = pixels()
        assertTrue(!before.contentEquals(after))
    }

    @Test
    fun templatesComeFromTheServerFilteredByNameAndApplyADrillingToTheSelectedMember() {
        // This class runs with the server down, so the templates test starts the backend and
        // repoints the base URL itself.
        BackendConfig.baseUrl = backend.start().baseUrl
        val start = openBalustrade()
        tap("Szablony")
        shows("Kotwy chemiczne M10")
        type("Szukaj szablonu", "zawias")
        // The wait needs both conditions, so a screen that merely adds the matching template
        // without hiding the other does not pass.
        Screen.waitFor(root) { "Zawiasy bramowe" in it && "Kotwy chemiczne M10" !in it }
        tap("Zastosuj")
        shows("Zastosowano szablon 'Zawiasy bramowe' na ")
        val drilling = saved().drillings.last()
        assertEquals(start.drillings.size + 1, saved().drillings.size)
        // The new drilling's target is looked up among the members of the starting project and
        // must come from its first frame.
        val member = CadWorkspaceEngine.expandMembers(start).first { it.id == drilling.targetId }
        assertEquals(start.frames[0].id, member.sourceId)
        // The template's own values: Ø21, two holes from 150 mm, 1200 mm apart.
        assertEquals(listOf(21.0, 2.0, 150.0, 1200.0), listOf(drilling.diameterMm, drilling.count.toDouble(), drilling.startOffsetMm, drilling.spacingMm))
    }

    @Test
    fun theCutListAndBarNestingFollowTheKerf() {
        val start = openBalustrade()
        tap("Lista cięć")
        val cuts = CadWorkspaceEngine.computeCutList(start)
        val row = cuts.first()
        shows("\"${row.lengthMm} mm × ${row.quantity} szt.\"")
        // Two kerfs are used so that a screen left unchanged by the typed value would fail the
        // second check. Each waste figure and cut list is computed by the engine for that kerf.
        for (kerf in listOf(3, 25)) {
            type("Rzaz piły", kerf.toString())
            val bar = CadWorkspaceEngine.computeBarNesting(cuts, kerfMm = kerf).first()
            val screen = shows("odpad ${bar.wasteMm} mm\"")
            assertTrue(screen, "\"${bar.sectionLabel} · Sztanga #1\"" in screen && "\"Cięcia: ${bar.cutsMm.joinToString(" + ")}\"" in screen)
        }
    }

    @Test
    fun exportsWriteTheFilesAndShareThem() {
        openBalustrade()
        val app = RuntimeEnvironment.getApplication()
        // The PDF is matched only by its extension. The other exports are matched by their full
        // names.
        for ((button, file) in listOf("PDF A4 + Rysunek" to "pdf", "CSV Cięcie" to "lanbetix-lista-ciecia.csv", "Rysunek SVG" to "lanbetix-rysunek.svg", "Projekt JSON" to "lanbetix-projekt.json")) {
            tap(button)
            // single{} needs exactly one match, which is why each file is deleted at the end of
            // its round.
            val written = File(app.cacheDir, "exports").listFiles()!!.single { it.name.endsWith(file) }
            assertTrue(written.length() > 0)
            // The started activity is a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
            val chooser = Shadows.shadowOf(app).nextStartedActivity
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            written.delete()
        }
        // Exporting must leave the saved project unchanged.
        assertEquals(CadWorkspaceEngine.exampleBalustradeProject().name, saved().name)
    }

    @Test
    fun anImportedJsonFileReplacesTheProjectAndAFileThatIsNoProjectShowsItsError() {
        openBalustrade()
        val activity = controller!!.get()
        val file = File(activity.cacheDir, "projekt.json")
        // The invalid text comes first, so the error must leave the balustrade in place. The valid
        // file, a serialized gate renamed "Brama z pliku", then replaces it.
        for ((text, shown) in listOf("{ to nie jest projekt" to "Niepoprawny plik JSON", CadWorkspaceEngine.serializeProjectJson(CadWorkspaceEngine.exampleGateProject().copy(name = "Brama z pliku")) to "Wczytano projekt: Brama z pliku")) {
            file.writeText(text)
            tap("Importuj projekt JSON")
            val request = Shadows.shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            // Robolectric answers the open-document request with a file URI, as a picker would.
            Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            shows(shown)
        }
        assertEquals("Brama z pliku", saved().name)
        shows("\"Brama z pliku\"")
    }

    @Test
    fun fitViewTurnsThe3dCameraToItsResetViewAfterADrag() {
        // Skips open()'s settle and goes straight to the 3D view.
        open("/cad")
        Screen.waitFor(root) { "CAD: ramy 2D/3D" in it }
        tap("3D")
        val opened = pixels()
        tap("Dopasuj widok")
        val reset = pixels()
        // The 3D view as first shown differs from its reset view. After a drag, "Dopasuj widok"
        // must restore the reset frame pixel for pixel.
        assertFalse(opened.contentEquals(reset))
        Screen.drag(root, 300f, 300f, 600f, 400f)
        Screen.settle()
        assertFalse(reset.contentEquals(pixels()))
        tap("Dopasuj widok")
        assertTrue(reset.contentEquals(pixels()))
    }
}
