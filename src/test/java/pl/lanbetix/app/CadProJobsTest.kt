// CAD PRO: MainActivity opened with the link /cadpro, driven through host.Screen as a
// person would: taps, typing, the welded-elbow switch, drags on the 3D scene and picked files.
package pl.lanbetix.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.node.LayoutNode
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
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.PipeRun
import pl.lanbetix.app.domain.Vec3

/**
 * serverUp = false; the tests instead read and write the project that CAD PRO keeps in
 * SharedPreferences under "current_pro_project".
 */
@RunWith(RobolectricTestRunner::class)
class CadProJobsTest : JobsTest(serverUp = false) {
    /**
     * A getter, so each use asks the current application for the preferences file.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("lanbetix_native_cadpro", Context.MODE_PRIVATE)

    /**
     * Overloads the inherited open(String). It waits for the "Hydraulika" tab label, so the CAD
     * screen has composed before the test goes on.
     */
    private fun open() {
        open("/cadpro")
        Screen.waitFor(root) { "Hydraulika" in it }
    }

    /**
     * Fails on a missing key through !!, and on stored text that does not parse through
     * getOrThrow.
     */
    private fun saved(): CadProProject = CadProEngine.parseProJson(prefs.getString("current_pro_project", null)!!).getOrThrow()

    /**
     * commit writes synchronously, so the project is stored before the next open reads it.
     */
    private fun save(project: CadProProject) = prefs.edit().putString("current_pro_project", CadProEngine.serializeProJson(project)).commit()

    /** The header's summary line, as CadProEngine computes it for [project]. */
    private fun summary(project: CadProProject): String {
        val h = CadProEngine.computeHydraulics(project)
        return String.format(java.util.Locale.US, "%.2f", h.totalLengthM) + " mb · " + CadProEngine.computeBendSchedule(project).size +
            " gięć · " + CadProEngine.computeWeldMap(project).size + " spoin · " + String.format(java.util.Locale.US, "%.1f", h.dryWeightKg) + " kg"
    }

    /**
     * Pre-order search returning the first node that matches, or null.
     */
    private fun find(node: LayoutNode, match: (LayoutNode) -> Boolean): LayoutNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    @Test
    fun opensTheSavedProjectElseTheExampleWithItsSummaryAndTheTemplatesLoad() {
        open()
        val example = CadProEngine.example3dBypassProject()
        shows("\"${example.name}\"")
        shows(summary(example))
        // Opens the templates tab, where the buttons below live.
        tap("Szablony")
        val templates = listOf(
            "Obejście 3D XYZ" to CadProEngine.example3dBypassProject(),
            "Wężownica Ø600" to CadProEngine.exampleCoilProject(),
            "Kolektor 4-obieg." to CadProEngine.exampleBoilerManifoldProject(),
            "Pusta instalacja" to CadProEngine.blankProProject(),
        )
        // Each template button loads its project, shows its name and summary, and saves it as the
        // current project.
        for ((button, project) in templates) {
            tap(button)
            shows("\"${project.name}\"")
            shows(summary(project))
            assertEquals(project.name, saved().name)
        }
        // A saved project is opened again; stored text that is no project falls back to the example.
        open()
        shows("\"${CadProEngine.blankProProject().name}\"")
        // Stored text that does not parse falls back to the 3D bypass example.
        prefs.edit().putString("current_pro_project", "{not json").commit()
        open()
        shows("\"${example.name}\"")
    }

    @Test
    fun editsTheRouteWithUndoAndRedoAndKeepsItAcrossARecreatedActivity() {
        // Saved first so runs[0] and runs[1] are the example's, not a project left by an earlier
        // run.
        save(CadProEngine.example3dBypassProject())
        open()
        val first = saved().runs[0]
        val second = saved().runs[1]
        // Selecting the second run shows its pipe; choosing another pipe saves it, and the run stays
        // selected for the edits below.
        tap("${second.name} (${second.nodes.size})")
        shows("Rura katalogowa (${CadProEngine.pipeBySku(second.sku).label})")
        // Picking another pipe changes the run's sku and resets its bend radius to that pipe's
        // default.
        tap("DN40 Ø48.3")
        assertEquals("DN40-48.3", saved().runs[1].sku)
        assertEquals(CadProEngine.pipeBySku("DN40-48.3").defaultBendRadiusMm, saved().runs[1].bendRadiusMm, 0.0)
        shows("Rura katalogowa (${CadProEngine.pipeBySku("DN40-48.3").label})")
        // The switch is found by kind and its onCheckedChange is called directly, since it carries
        // no label to tap.
        find(root) { it.kind == "Switch" }!!.onCheckedChange!!(true)
        shows("Tryb: Kolana spawane (BW)")
        assertTrue(saved().runs[1].useWeldedElbows)
        // Step 1000: +X appends a node 1000 mm along X from the last one; -Y and +Z likewise.
        tap("1000 mm")
        val last = saved().runs[1].nodes.last()
        tap("+X")
        // Each arrow adds a node 1000 mm from the previous last node, so the offsets add up: +X,
        // then -Y, then +Z.
        assertEquals(Vec3(last.x + 1000, last.y, last.z), saved().runs[1].nodes.last())
        tap("-Y")
        assertEquals(Vec3(last.x + 1000, last.y - 1000, last.z), saved().runs[1].nodes.last())
        tap("+Z")
        assertEquals(Vec3(last.x + 1000, last.y - 1000, last.z + 1000), saved().runs[1].nodes.last())
        // A segment of the typed offsets; then a valve at the end of the run.
        Screen.type(root, "ΔX", "250")
        Screen.type(root, "ΔY", "-50")
        Screen.type(root, "ΔZ", "0")
        Screen.settle()
        tap("+Pkt")
        // The typed offsets add (250, -50, 0) to the last node, so the new end is (x+1250, y-1050,
        // z+1000) from the end before the arrow taps.
        assertEquals(Vec3(last.x + 1250, last.y - 1050, last.z + 1000), saved().runs[1].nodes.last())
        tap("Zawór kulowy")
        // The valve is placed at the run's current end node.
        assertEquals(saved().runs[1].nodes.last(), saved().components.last().position)
        val nodesBefore = saved().runs[1].nodes.size
        // Dropping the last node, then undo brings it back and redo drops it again.
        tap("Cofnij pkt")
        assertEquals(nodesBefore - 1, saved().runs[1].nodes.size)
        // Undo restores the dropped node; redo drops it again.
        tap("Cofnij")
        assertEquals(nodesBefore, saved().runs[1].nodes.size)
        tap("Ponów")
        assertEquals(nodesBefore - 1, saved().runs[1].nodes.size)
        // A new run, selected, then its two nodes: dropping at two nodes deletes the run.
        tap("Nowa trasa")
        // The new run is selected and starts with two nodes.
        shows("[x] Trasa 3 (2)")
        assertEquals(3, saved().runs.size)
        tap("Cofnij pkt")
        // Dropping a node from a two-node run deletes the run, so only the first two runs remain,
        // in order.
        assertEquals(listOf(first.id, second.id), saved().runs.map { it.id })
        // Kept after the activity is recreated.
        val kept = saved()
        // recreate rebuilds the activity, which must read back the same project from storage.
        controller!!.recreate()
        Screen.waitFor(root) { "Hydraulika" in it }
        shows(summary(kept))
        assertEquals(kept, saved())
        // A loaded template selects its first run.
        tap(saved().runs[1].let { "${it.name} (${it.nodes.size})" })
        tap("Szablony")
        tap("Obejście 3D XYZ")
        // Switches to the route tab, where the run chips are shown.
        tap("Trasa")
        shows("[x] ${first.name} (${first.nodes.size})")
    }

    @Test
    fun generatesCoilsFromTheEnteredFiguresAndABundle() {
        open()
        tap("Szablony")
        // DN25 picks the pipe with sku "DN25-33.7", which the generator calls below use.
        tap("DN25")
        Screen.type(root, "Ø / Szer. mm", "800")
        Screen.type(root, "Skok mm", "150")
        Screen.type(root, "Zwoje", "3")
        Screen.settle()
        tap("Wężownica 3D")
        val helical = CadProEngine.generateHelicalCoil("DN25-33.7", 800.0, 150.0, 3)
        // The generated run's id differs per call, so it is copied from the saved run before
        // comparing.
        assertEquals(helical.copy(id = saved().runs[0].id), saved().runs.single())
        shows("\"${helical.name}\"")
        tap("Meander 2D")
        val meander = CadProEngine.generateMeanderCoil("DN25-33.7", 800.0, 150.0, 3)
        // The meander replaces the helical coil; the project again holds one run.
        assertEquals(meander.copy(id = saved().runs[0].id), saved().runs.single())
        Screen.type(root, "Liczba obiegów", "6")
        Screen.type(root, "Długość mm", "1200")
        Screen.settle()
        tap("Generuj kolektor")
        shows("\"Kolektor 6-obiegowy\"")
        val (runs, components) = CadProEngine.generatePipeBundle("DN25-33.7", 6, 180.0, 1200.0)
        // The bundle is compared only by its counts of runs and components.
        assertEquals(runs.size, saved().runs.size)
        assertEquals(components.size, saved().components.size)
    }

    @Test
    fun theAnalysisTabsListTheirRowsHydraulicsRecomputesAndCrossingRunsShowTheBadge() {
        val example = CadProEngine.example3dBypassProject()
        save(example)
        open()
        tap("Gięcia")
        val bends = CadProEngine.computeBendSchedule(example)
        // Asserted non-empty so the bend table check below has rows behind it.
        assertTrue(bends.isNotEmpty())
        shows("PLAN GIĘCIA RUR")
        tap("BOM")
        for (line in CadProEngine.computeBom(example)) shows(line.name)
        shows("MAPA SPOIN (${CadProEngine.computeWeldMap(example).size})")
        tap("Hydraulika")
        Screen.type(root, "Przepływ", "40")
        Screen.type(root, "Temp. wody", "80")
        Screen.settle()
        // The expected hydraulics are computed from the example with the two typed values.
        val changed = example.copy(fluidFlowLpm = 40.0, fluidTempC = 80.0)
        assertEquals(40.0, saved().fluidFlowLpm, 0.0)
        assertEquals(80.0, saved().fluidTempC, 0.0)
        val h = CadProEngine.computeHydraulics(changed)
        shows(String.format(java.util.Locale.US, "%.2f", h.avgVelocityMs) + " m/s")
        shows("Charakter przepływu: " + h.flowRegime)
        // Two runs crossing each other: the scene's badge counts the collision; apart, none.
        val crossing = CadProProject(runs = listOf(
            PipeRun(id = "a", name = "A", nodes = listOf(Vec3(0.0, 0.0, 0.0), Vec3(1000.0, 0.0, 0.0))),
            PipeRun(id = "b", name = "B", nodes = listOf(Vec3(500.0, -500.0, 0.0), Vec3(500.0, 500.0, 0.0))),
        ))
        save(crossing)
        open()
        shows("KOLIZJE: ${CadProEngine.detectCollisions(crossing).size}")
        // Lifting B to z=2000 leaves the runs apart, so no collision and no badge.
        val apart = crossing.copy(runs = listOf(crossing.runs[0], crossing.runs[1].copy(nodes = crossing.runs[1].nodes.map { it.copy(z = 2000.0) })))
        assertTrue(CadProEngine.detectCollisions(apart).isEmpty())
        save(apart)
        open()
        assertFalse("KOLIZJE" in Screen.dump(root))
    }

    @Test
    fun theSceneDrawsAndCameraPresetsFullScreenAndADragChangeIt() {
        open()
        // Reads the one rendered bitmap into an IntArray of ARGB pixels, so frames are compared
        // pixel by pixel.
        fun frame() = Screen.frame(root).single().let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }
        val iso = frame()
        // More than three distinct colours shows that the scene drew something beyond a plain
        // background.
        assertTrue(iso.distinct().size > 3)
        tap("Góra")
        shows("GÓRA ·")
        val top = frame()
        assertFalse(iso.contentEquals(top))
        Screen.drag(root, 400f, 300f, 600f, 300f)
        Screen.settle()
        val panned = frame()
        assertFalse(top.contentEquals(panned))
        Screen.tap(root, "Dopasuj kamerę")
        Screen.settle()
        // Fitting the camera after the drag restores exactly the top preset's frame.
        assertTrue(top.contentEquals(frame()))
        tap("Izometria")
        // The isometric preset reproduces the first frame pixel for pixel.
        assertTrue(iso.contentEquals(frame()))
        Screen.drag(root, 400f, 300f, 600f, 400f)
        Screen.settle()
        assertFalse(iso.contentEquals(frame()))
        // Full screen hides the tabs; again shows them.
        Screen.tap(root, "Pełny ekran")
        Screen.settle()
        assertFalse("Hydraulika" in Screen.dump(root))
        Screen.tap(root, "Pełny ekran")
        shows("Hydraulika")
    }

    @Test
    fun exportsWriteAndShareTheFilesAndImportReplacesTheProjectOrShowsItsError() {
        val example = CadProEngine.example3dBypassProject()
        save(example)
        open()
        tap("Eksport")
        val exports = File(RuntimeEnvironment.getApplication().cacheDir, "exports")
        val shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication())
        // Each export writes a non-empty file under cacheDir/exports and starts a chooser to share
        // it.
        for ((button, file) in listOf(
            "Model 3D STL" to "lanbetix-cadpro-model.stl", "Plan gięcia CSV" to "lanbetix-plan-giecia.csv", "BOM CSV" to "lanbetix-bom.csv",
            "Mapa spoin SVG" to "lanbetix-mapa-spoin.svg", "Projekt JSON" to "lanbetix-cadpro.json",
        )) {
            tap(button)
            assertTrue(file, File(exports, file).length() > 0)
            val shared = shadowApp.nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, shared.action)
        }
        // The BOM file's text equals the engine's CSV for the stored project.
        assertEquals(CadProEngine.exportBomCsv(example), File(exports, "lanbetix-bom.csv").readText())
        tap("PDF Izometria 3D")
        // The PDF's name is not fixed, so any non-empty .pdf in the folder counts.
        assertTrue(exports.listFiles()!!.any { it.name.endsWith(".pdf") && it.length() > 0 })
        assertEquals(Intent.ACTION_CHOOSER, shadowApp.nextStartedActivity.action)
        // Import: a picked project file replaces the project; a file that is no project shows its error.
        val other = CadProEngine.exampleCoilProject()
        val good = File.createTempFile("coil", ".json").apply { writeText(CadProEngine.serializeProJson(other)) }
        tap("Importuj instalację JSON")
        pick(good)
        shows("\"${other.name}\"")
        // The imported project replaces the current one and is saved as a whole.
        assertEquals(other, saved())
        val bad = File.createTempFile("bad", ".json").apply { writeText("hello") }
        tap("Importuj instalację JSON")
        pick(bad)
        shows("Błąd JSON")
        // An unreadable file leaves the stored project unchanged.
        assertEquals(other, saved())
    }

    /**
     * Answers the import's document request: it checks that the request was ACTION_OPEN_DOCUMENT,
     * returns RESULT_OK with the file's URI, and settles so the loaded result is on screen.
     */
    private fun pick(file: File) {
        val shadow = Shadows.shadowOf(controller!!.get())
        val request = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screen.settle()
    }
}
