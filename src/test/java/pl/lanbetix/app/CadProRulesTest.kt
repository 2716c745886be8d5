// CAD PRO: the rules the screen's jobs rest on, through the built actions and
// KotlinResults' saving: the history, route edits, generators, the fluid fields, import.
package pl.lanbetix.app

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import app.cad.ui.AddRunOrLoadExampleAction
import app.cad.ui.CoilGeneratorAction
import app.cad.ui.NumericInputHandler
import app.cad.ui.PipeEditAction
import app.cad.ui.PipeMoveAction
import app.cad.ui.SaveProjectAction
import app.ui.cad.ProjectFileLoader
import app.ui.cadpro.saveProject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.Vec3

/**
 * Calls the CAD actions directly with plain mutable states for the project, undo history, redo
 * stack and selected run id. Saved results are then read back from the same preferences that the
 * screen uses.
 */
@RunWith(RobolectricTestRunner::class)
class CadProRulesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("lanbetix_native_cadpro", Context.MODE_PRIVATE)
    private val project = mutableStateOf(CadProEngine.example3dBypassProject())
    private val history = mutableStateOf<List<CadProProject>>(emptyList())
    private val redo = mutableStateOf<List<CadProProject>>(emptyList())
    private val selected = mutableStateOf<String?>(null)

    private fun saved(): CadProProject = CadProEngine.parseProJson(prefs.getString("current_pro_project", null)!!).getOrThrow()

    @Test
    fun savingPushesTheOldProjectKeepsFiftyClearsRedoAndUndoRedoWalkTheStacks() {
        redo.value = listOf(CadProEngine.blankProProject())
        repeat(60) { i -> saveProject(prefs, history, project, redo, project.value.copy(name = "v$i")) }
        assertEquals(50, history.value.size)
        assertEquals("v58", history.value.last().name)
        assertEquals(emptyList<CadProProject>(), redo.value)
        assertEquals("v59", saved().name)
        // Undo brings back v58 and stores it as well.
        SaveProjectAction(0, history, project, redo, prefs).invoke()
        assertEquals("v58", project.value.name)
        assertEquals("v58", saved().name)
        // Takes the stacks in this order; it brings back v59, which the undo left on redo.
        SaveProjectAction(1, redo, history, project, prefs).invoke()
        assertEquals("v59", project.value.name)
    }

    @Test
    fun routeEditsMoveDropAndDeleteOnlyWhatTheyShould() {
        val run = project.value.runs[0]
        val end = run.nodes.last()
        PipeMoveAction(250.0, run, project, prefs, history, redo, 3).invoke()
        // The move leaves the end node's x and z alone and lowers its y by 250.
        assertEquals(Vec3(end.x, end.y - 250.0, end.z), project.value.runs[0].nodes.last())
        // Dropping keeps at least two nodes; a two-node run is deleted while another run is left.
        val two = project.value.runs[1].copy(nodes = project.value.runs[1].nodes.take(2))
        project.value = project.value.copy(runs = listOf(project.value.runs[0], two))
        PipeEditAction(two, project, prefs, history, redo, selected).invoke()
        // Deleting the selected two-node run moves the selection to the run that is left.
        assertEquals(listOf(run.id), project.value.runs.map { it.id })
        assertEquals(run.id, selected.value)
        val last = project.value.runs.single().copy(nodes = project.value.runs.single().nodes.take(2))
        project.value = project.value.copy(runs = listOf(last))
        PipeEditAction(last, project, prefs, history, redo, selected).invoke()
        // The only run is kept even at two nodes.
        assertEquals(1, project.value.runs.size)
    }

    @Test
    fun generatorsAndNewRunsFallBackOnUnreadableFigures() {
        val sku = mutableStateOf("DN20-26.9")
        val message = mutableStateOf("")
        CoilGeneratorAction({ message.value = it }, sku, mutableStateOf("abc"), mutableStateOf(""), mutableStateOf("x"), project, prefs, history, redo, selected, 0).invoke()
        // "abc", "" and "x" cannot be read, so the coil uses 600, 120 and 5. The new run becomes
        // the selected one.
        assertEquals(CadProEngine.generateHelicalCoil("DN20-26.9", 600.0, 120.0, 5).copy(id = selected.value!!), project.value.runs.single())
        assertEquals("Wygenerowano wężownicę spiralną 3D", message.value)
        AddRunOrLoadExampleAction(project, prefs, history, redo, selected).invoke()
        val added = project.value.runs.last()
        // A new run starts as a 600 mm segment along X at y=300 and is selected.
        assertEquals(listOf(Vec3(0.0, 300.0, 0.0), Vec3(600.0, 300.0, 0.0)), added.nodes)
        assertEquals(added.id, selected.value)
    }

    @Test
    fun fluidFieldsKeepWhatIsTypedAndSaveOnlyFiguresInRange() {
        val flow = mutableStateOf("24.0")
        NumericInputHandler(0, flow, project, history, redo, prefs).invoke("12a.5")
        // Characters that are not part of a number are dropped as typed: "12a.5" becomes "12.5"
        // and is saved.
        assertEquals("12.5", flow.value)
        assertEquals(12.5, project.value.fluidFlowLpm, 0.0)
        NumericInputHandler(0, flow, project, history, redo, prefs).invoke("9000")
        // A flow of 9000 is out of range and is not saved.
        assertEquals(12.5, project.value.fluidFlowLpm, 0.0)
        val before = project.value.fluidTempC
        val temp = mutableStateOf(before.toString())
        NumericInputHandler(1, temp, project, history, redo, prefs).invoke("4")
        assertEquals(before, project.value.fluidTempC, 0.0)
        NumericInputHandler(1, temp, project, history, redo, prefs).invoke("85.5")
        // The temperature field keeps digits only, so "85.5" becomes "855", and that value is not
        // saved.
        assertEquals("855", temp.value)
        assertEquals(before, project.value.fluidTempC, 0.0)
        NumericInputHandler(1, temp, project, history, redo, prefs).invoke("80")
        // 80 is in range and reaches storage.
        assertEquals(80.0, saved().fluidTempC, 0.0)
    }

    @Test
    fun importReplacesTheProjectWithAReadableFileElseReportsTheError() {
        val log = ArrayList<String>()
        val coil = CadProEngine.exampleCoilProject()
        val loader = ProjectFileLoader(context, { log += it }, prefs, history, project, redo, selected)
        loader(Uri.fromFile(File.createTempFile("proj", ".json").apply { writeText(CadProEngine.serializeProJson(coil)) }))
        assertEquals(coil, project.value)
        assertEquals(coil.runs.first().id, selected.value)
        // A readable file replaces the project, selects its first run and reports the loaded name.
        assertEquals("Wczytano instalację: ${coil.name}", log.last())
        loader(Uri.fromFile(File.createTempFile("proj", ".json").apply { writeText("[1, 2]") }))
        assertEquals(coil, project.value)
        // Valid JSON that is not a project is reported as a JSON error and leaves the project
        // unchanged.
        assertTrue(log.last(), log.last().startsWith("Błąd JSON"))
        loader(Uri.fromFile(File("/nonexistent/proj.json")))
        assertEquals(coil, project.value)
        // A file that cannot be read gets its own read error message.
        assertTrue(log.last(), log.last().startsWith("Błąd odczytu pliku"))
    }
}
