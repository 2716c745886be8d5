/*
 * The CAD frame workspace (WorkspaceScreen) and its helpers: persistProject, the one rule by which
 * every edit of the CadProject is recorded (undo history, redo cleared, saved under
 * current_project), and the small number and state helpers the canvases and actions call.
 */
package app.cad.ui2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Tune
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.cad.ui.ActionButton
import app.cad.ui.AddFrameAction
import app.cad.ui.CadCanvasTapHandler
import app.cad.ui.CadToolbarActionDispatcher
import app.cad.ui.CadSettingsCard
import app.cad.ui.CapStyleAction
import app.cad.ui.ContentTypeAction
import app.cad.ui.CutLayoutCanvas
import app.cad.ui.DimensionInputHandler
import app.cad.ui.DragCallback
import app.cad.ui.ExampleProjectLoader
import app.cad.ui.ExportAction
import app.cad.ui.FillOrientationAction
import app.cad.ui.FitProjectToViewEffect
import app.cad.ui.FrameActionsLambda
import app.cad.ui.FrameInputHandler
import app.cad.ui.FrameUpdateCoroutine
import app.cad.ui.GridLabelComposable
import app.cad.ui.LabelLambda
import app.cad.ui.MemberLayoutCanvas
import app.cad.ui.ProjectFrameUpdater
import app.cad.ui.ProjectOverlayContent
import app.cad.ui.ProjectLoader
import app.cad.ui.ProjectPreviewContent
import app.cad.ui.ProjectUpdateAction
import app.cad.ui.SaveProjectAction
import app.cad.ui.ScreenMode
import app.cad.ui.SettingKeys
import app.cad.ui.ToolMode
import app.cad.ui.TransformCallback
import app.cad.ui.PriceLoadCoroutine
import app.cad.ui.loadTemplates
import kotlin.math.roundToInt
import pl.lanbetix.app.data.model.DrillingTemplateRow
import pl.lanbetix.app.domain.CadDimension
import pl.lanbetix.app.domain.CadFillConfig
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadSection
import pl.lanbetix.app.domain.CadWorkspaceEngine
import pl.lanbetix.app.domain.ExpandedMember
import theme.AppColors

/** The SharedPreferences file of the workspace; the project is kept in it under current_project. */
const val WORKSPACE_PREFS = "lanbetix_native_cad"

/**
 * Records one edit: the current project goes onto the undo history (the last 50 are kept), the
 * redo history is cleared, the new project is set and saved under current_project.
 */
@Suppress("UNCHECKED_CAST")
fun persistProject(prefs: SharedPreferences, undo: MutableState<*>, projectState: MutableState<*>, redo: MutableState<*>, project: CadProject) {
    // The parameters are star-projected, so callers must pass the undo and redo histories as
    // states of List<CadProject> and the project as a state of CadProject. Only the MutableState
    // part of these casts is checked when they run.
    val history = undo as MutableState<List<CadProject>>
    // The project from before the edit is read here, before the project state is overwritten two
    // lines down; swapping that order would push the new project instead. takeLast(50) drops the
    // oldest entry once the list grows past 50. With 50 entries, appending a 51st removes the
    // first.
    history.value = (history.value + (projectState.value as CadProject)).takeLast(50)
    (redo as MutableState<List<CadProject>>).value = emptyList()
    (projectState as MutableState<CadProject>).value = project
    // The JSON replaces whatever was saved before under current_project, which is the key
    // WorkspaceScreen reads at start. apply() updates the prefs in memory at once and writes the
    // file in the background.
    prefs.edit().putString("current_project", CadWorkspaceEngine.serializeProjectJson(project)).apply()
}

/**
 * Used by the grid step chips. Writing intValue makes any composition that reads the state
 * recompose.
 */
fun setIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Throws if the state holds null or anything other than a Boolean.
 */
fun readBoolean(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * roundToInt throws on NaN, so NaN becomes 0 here. Ties round upward: 2.5 gives 3 and -2.5 gives
 * -2. Values beyond the Int range are clamped.
 */
fun roundToIntSafe(value: Double): Int = if (value.isNaN()) 0 else value.roundToInt()

/** A length in millimetres as a person reads it: whole numbers without decimals, else one decimal. */
fun Double.formatMm(): String = if (this == Math.rint(this)) roundToIntSafe(this).toString() else String.format(java.util.Locale.ROOT, "%.1f", this)

/** The tune icon of the catalog's configure button. */
fun tuneIconOf(): ImageVector = Icons.Filled.Tune

/** The icons of the duplicate button, the e-mail field and the refresh buttons. */
fun contentCopyIconOf(): ImageVector = Icons.Filled.ContentCopy

fun leadingIconOf(): ImageVector = Icons.Filled.AlternateEmail

fun refreshIconOf(): ImageVector = Icons.Filled.Refresh

/** A point in millimetres on the 2D canvas, at origin (ox, oy) and scale s pixels per millimetre. */
fun toOffset(ox: Float, s: Float, oy: Float, x: Double, y: Double): Offset = Offset(ox + s * x.toFloat(), oy + s * y.toFloat())

/**
 * The 3D view's projection: the point (x, y, z) of the plan (y pointing down, z the depth) taken
 * relative to (centerX, centerY, 0), turned by yaw about the vertical and tilted by pitch, scaled
 * and placed at (screenX, screenY); returns screen x, screen y and the depth.
 */
fun projectPoint(
    centerX: Double, centerY: Double, cosYaw: Double, sinYaw: Double, cosPitch: Double, sinPitch: Double,
    screenX: Float, scale: Float, screenY: Float, x: Double, y: Double, z: Double,
): Triple<Float, Float, Double> {
    // Coordinates are taken relative to the centre on x and y only; z is used as given.
    val dx = x - centerX
    val down = y - centerY
    // Yaw turns the point in the x–z plane about the vertical axis. With yaw 0 (cos 1, sin 0),
    // rotatedX is just dx and the depth is just z.
    val rotatedX = dx * cosYaw - z * sinYaw
    val rotatedDepth = z * cosYaw + dx * sinYaw
    // Pitch mixes the downward offset with the turned depth, so with pitch 0 the depth does not
    // move the point on screen. Example: centre (0, 0), yaw 0, pitch 0, scale 2, screen (300, 200)
    // and point (100, 50, 20) give dx 100 and down 50. That makes sy = 200 + 50·2 = 300 and screen
    // x = 300 + 100·2 = 500.
    val sy = screenY + (down * cosPitch + rotatedDepth * sinPitch).toFloat() * scale
    // The third value is the depth after the tilt; it is not scaled and not offset. For the
    // example point it is 20·1 − 50·0 = 20.
    return Triple(screenX + rotatedX.toFloat() * scale, sy, rotatedDepth * cosPitch - down * sinPitch)
}

/** A state that holds [value] as of the last composition (rememberUpdatedState), as the minified state type. */
@Composable
private fun <T> updated(value: T): O.a0_2<T> = remember { mutableStateOf(value) as O.a0_2<T> }.apply { this.value = value }

/** Kotlin callbacks as the minified function types the decompiled Java takes. */
private class Callback2(val block: (Any?, Any?) -> Unit) : V2.e_2 {
    /**
     * Returns what block returns, which is Unit, as the Any? result.
     */
    override fun invoke(a: Any?, b: Any?): Any? = block(a, b)
}

/**
 * The CAD frame workspace: the project (saved under current_project, else the balustrade example)
 * on a 2D canvas or a 3D view, the tools that add to it, the editor of the selected frame, the
 * drilling templates, the cut list with bar nesting, and the exports.
 */
@Composable
fun WorkspaceScreen(repository: CatalogRemoteSource, userEmail: String?, onAccountAction: () -> Unit, onMessage: (String) -> Unit) {
    val context = LocalContext.current
    // Looked up once, on entering the composition. This same prefs object goes to every action
    // below, so every save lands in the one WORKSPACE_PREFS file.
    val prefs = remember { context.getSharedPreferences(WORKSPACE_PREFS, Context.MODE_PRIVATE) }
    // Read only when the screen first composes, since this remember has no key. A missing key, or
    // JSON that parseProjectJson rejects (getOrNull gives null), falls back to the example
    // balustrade project.
    val project = remember {
        mutableStateOf(prefs.getString("current_project", null)?.let { CadWorkspaceEngine.parseProjectJson(it).getOrNull() }
            ?: CadWorkspaceEngine.exampleBalustradeProject())
    }
    // Undo and redo start empty each time the screen enters composition. Only the project itself
    // is saved, not its histories.
    val undo = remember { mutableStateOf(emptyList<CadProject>()) }
    val redo = remember { mutableStateOf(emptyList<CadProject>()) }
    // null means no frame is selected; the canvases get it as an empty string.
    val selectedId = remember { mutableStateOf<String?>(null) }
    val panel = remember { mutableStateOf(ScreenMode.PROPS) }
    val tool = remember { mutableStateOf(ToolMode.SELECT) }
    // Starts at 50, and the chips below offer 10, 25, 50 or 100.
    val gridStep = remember { mutableIntStateOf(50) }
    val snap = remember { mutableStateOf(true) }
    // A point kept between taps by the tap handler and drawn on the 2D canvas. Picking any tool
    // sets it back to null.
    val pendingPoint = remember { mutableStateOf<Pair<Double, Double>?>(null) }
    // Sizes for new frames, kept as text because they are edited in text fields. They start as
    // 2000 by 1000 and are handed to the tap handler and the settings card.
    val frameW = remember { mutableStateOf("2000") }
    val frameH = remember { mutableStateOf("1000") }
    val section = remember { mutableStateOf(CadWorkspaceEngine.CATALOG_SECTIONS[0]) }
    // "miter" is one of the two joint strings FrameEditor compares against; the other is "butt".
    val joint = remember { mutableStateOf("miter") }
    val fillEnabled = remember { mutableStateOf(true) }
    // Uses the same "vertical"/"horizontal" strings that FrameEditor's orientation chips compare
    // against.
    val fillOrientation = remember { mutableStateOf("vertical") }
    val show3d = remember { mutableStateOf(false) }
    // The 2D view starts at zoom 0.3 with no pan. These values are read as floatValue, and the
    // states themselves go to the 2D transform callback.
    val zoom = remember { O.d0_2(0.3f) }
    val panX = remember { O.d0_2(0f) }
    val panY = remember { O.d0_2(0f) }
    // The 3D camera starts at yaw 0.6, pitch 0.35 and zoom 1. The same three states go to the 3D
    // transform callback and to the fit action.
    val yaw = remember { O.d0_2(0.6f) }
    val pitch = remember { O.d0_2(0.35f) }
    val zoom3d = remember { O.d0_2(1f) }
    // Only its changes matter. ProjectPreview keys its fit effect on this value, so increasing it
    // refits the 2D view to the project.
    val fitCounter = remember { mutableIntStateOf(0) }
    val templates = remember { mutableStateOf(emptyList<DrillingTemplateRow>()) }
    val templateSearch = remember { mutableStateOf("") }
    val templatesLoading = remember { mutableStateOf(false) }
    val templatesError = remember { mutableStateOf<String?>(null) }
    // Saw thickness text, starting at "3". Only digits get in, and the nesting below reads it with
    // toIntOrNull.
    val kerf = remember { mutableStateOf("3") }
    // Keyed on the project name, so the field text resets whenever the name changes from
    // elsewhere, for example after undo or loading another project.
    val nameText = remember(project.value.name) { mutableStateOf(project.value.name) }

    // Both lists are recomputed from project.value on every recomposition. dims holds the
    // automatic dimensions first and then the project's own, copied into the ArrayList that
    // ProjectPreview takes.
    val members = CadWorkspaceEngine.expandMembers(project.value)
    val dims = ArrayList(CadWorkspaceEngine.computeAutoDimensions(project.value) + project.value.dimensions)
    // Rebuilt whenever members stops being equal to the previous list, so the handler always sees
    // the current members. The other arguments are state objects that keep their identity, so they
    // stay current without being keys.
    val onTap = remember(members) {
        val handler = CadCanvasTapHandler(onMessage, members, gridStep, snap, tool, project, selectedId, panel, frameW, frameH, section, joint, fillEnabled, fillOrientation, prefs, undo, redo, pendingPoint)
        // The canvas passes the coordinates as Any?; the casts throw if they are not Doubles.
        Callback2 { x, y -> handler(x as Double, y as Double) }
    }
    // Remembered without keys: the states they receive never change identity, so neither callback
    // needs rebuilding.
    val onTransform2d = remember { TransformCallback(zoom, panX, panY, 1) }
    val onTransform3d = remember { TransformCallback(yaw, pitch, zoom3d, 0) }

    Column(Modifier.verticalScroll(rememberScrollState()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("CAD: ramy 2D/3D", color = AppColors.TextPrimary, fontSize = 20.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(project.value.name, color = AppColors.TextPrimary, fontSize = 18.sp)
            TextButton(onClick = onAccountAction) { LabelLambda(userEmail, 0).invoke(currentComposer, 0) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Undo and redo use the same action class, told apart by the leading 2 or 3 and by the
            // order of the histories and the project. Both are remembered once, since every
            // argument is a stable state or the prefs.
            val undoAction = remember { SaveProjectAction(2, undo, project, redo, prefs) }
            val redoAction = remember { SaveProjectAction(3, redo, undo, project, prefs) }
            // Each button is enabled only while its history has entries, so neither action is run
            // on an empty list.
            OutlinedButton(onClick = { undoAction.invoke() }, enabled = undo.value.isNotEmpty()) { Text("Cofnij") }
            OutlinedButton(onClick = { redoAction.invoke() }, enabled = redo.value.isNotEmpty()) { Text("Ponów") }
            // In 3D it sets the camera to its reset view, else it fits the 2D view to the project.
            val fitAction = remember { ProjectUpdateAction(show3d, yaw, pitch, zoom3d, fitCounter) }
            OutlinedButton(onClick = { fitAction.invoke() }) { SettingKeys.viewFitLabelKey(currentComposer, 0) }
            // Switching to 3D swaps the preview branch below. The 2D zoom and pan live in this
            // screen, so they survive the switch.
            FilterChip(selected = show3d.value, onClick = { show3d.value = !show3d.value }, label = { SettingKeys.threeDLabelKey(currentComposer, 0) })
            FilterChip(selected = snap.value, onClick = { snap.value = !snap.value }, label = { Text("Przyciągaj do siatki") })
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A chip per tool. Picking one also clears pendingPoint, so a point begun with one
            // tool never carries into another.
            ToolMode.entries.forEach { mode ->
                FilterChip(selected = tool.value == mode, onClick = { tool.value = mode; pendingPoint.value = null }, label = { Text(mode.title) })
            }
            listOf(10, 25, 50, 100).forEach { step ->
                FilterChip(selected = gridStep.intValue == step, onClick = { setIntState(gridStep, step) }, label = { GridLabelComposable(step).invoke(currentComposer, 0) })
            }
        }
        // The selection goes to the 2D canvas as "" when null, and the pending point is repacked
        // for it. The canvas reads the zoom, pan and fitCounter values of this recomposition.
        if (!show3d.value) {
            ProjectPreviewContent(
                project.value, members, dims, selectedId.value ?: "", tool.value, gridStep.intValue, snap.value,
                pendingPoint.value?.let { I2.i_2(it.first, it.second) }, zoom.floatValue, panX.floatValue, panY.floatValue,
                fitCounter.intValue, onTransform2d, onTap, 0,
            ).invoke(currentComposer, 0)
        } else {
            ProjectOverlayContent(members, selectedId.value ?: "", yaw.floatValue, pitch.floatValue, zoom3d.floatValue, onTransform3d, 0).invoke(currentComposer, 0)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            ScreenMode.entries.forEach { mode ->
                FilterChip(selected = panel.value == mode, onClick = { panel.value = mode }, label = { Text(mode.title) })
            }
        }
        // Only the panel that is picked composes, so an effect inside a branch that is not shown
        // is not running.
        when (panel.value) {
            ScreenMode.PROPS -> {
                OutlinedTextField(nameText.value, { nameText.value = it; ProjectFrameUpdater(1, project, undo, redo, prefs).invoke(it) }, label = { SettingKeys.projectNameLabelKey(currentComposer, 0) }, singleLine = true)
                // If selectedId names no frame in the project, for instance after an undo removed
                // it, the editor is hidden and the hint shows instead.
                val frame = project.value.frames.firstOrNull { it.id == selectedId.value }
                if (frame != null) {
                    // The callbacks are rebuilt whenever the selected frame changes by equality,
                    // so they act on the current frame. The third argument is onDuplicate and the
                    // fourth is onDelete. The two FrameActionsLambda calls differ only in the
                    // order of frame and project.
                    FrameEditor(
                        frame,
                        remember(frame) { ProjectFrameUpdater(0, project, undo, redo, prefs) },
                        remember(frame) { FrameActionsLambda(frame, project, prefs, undo, redo, selectedId) },
                        remember(frame) { FrameActionsLambda(project, frame, prefs, undo, redo, selectedId) },
                    )
                } else {
                    Text("Zaznacz ramę na rysunku (narzędzie Zaznacz)", color = AppColors.TextSecondary, fontSize = 12.sp)
                }
                // Receives the new-frame defaults and the shared project states, so settings made
                // there use the same undo and redo histories.
                CadSettingsCard(prefs, onMessage, frameW, frameH, joint, fillEnabled, project, section, fillOrientation, undo, redo, selectedId, fitCounter)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Four buttons in this order: empty project, balustrade, gate and the frame
                    // label. Each one's index, 0 to 3, goes to its loader, and each loader is
                    // remembered at its own position in the loop.
                    listOf(ActionButton.EmptyProject, ActionButton.Balustrade, ActionButton.Gate, { SettingKeys.frameLabelKey(this, currentComposer, 0); Unit }).forEachIndexed { i, label ->
                        val loader = remember { ExampleProjectLoader(prefs, undo, project, redo, selectedId, fitCounter, i) }
                        OutlinedButton(onClick = { loader.invoke() }, content = label)
                    }
                }
            }
            ScreenMode.TEMPLATES -> {
                OutlinedTextField(templateSearch.value, { templateSearch.value = it }, label = { SettingKeys.templateSearchLabelKey(currentComposer, 0) }, singleLine = true)
                // Keyed on the panel and the search text. Every keystroke cancels the running load
                // and starts a new one, and leaving the tab cancels it as the effect leaves
                // composition.
                LaunchedEffect(panel.value, templateSearch.value) {
                    loadTemplates(repository, panel, templatesLoading, templatesError, templateSearch, templates)
                }
                // Loading and error are shown independently, so both can appear at once.
                if (templatesLoading.value) Text("Ładowanie szablonów…", fontSize = 12.sp)
                templatesError.value?.let { Text("Błąd: $it", color = AppColors.Accent, fontSize = 12.sp) }
                templates.value.forEach { template ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(template.name, color = AppColors.TextPrimary)
                        // The dispatcher is built anew on each recomposition, with the template of
                        // its row and the current members.
                        Button(onClick = CadToolbarActionDispatcher(selectedId, project, undo, redo, onMessage, prefs, members, template), content = ActionButton.Apply)
                    }
                }
            }
            ScreenMode.CUTLIST -> {
                // Only digits are kept, so the kerf can never be negative.
                OutlinedTextField(kerf.value, { kerf.value = it.filter(Char::isDigit) }, label = { SettingKeys.sawThicknessLabelKey(currentComposer, 0) }, singleLine = true)
                // The cut list and the nesting are recomputed on every recomposition while this
                // tab is shown.
                val cutList = CadWorkspaceEngine.computeCutList(project.value)
                cutList.forEach { row ->
                    app.cad.ui.RebarCardRenderer(row, 3).invoke(Unit, currentComposer as runtime.UiComposer, 0)
                }
                // "3" gives 3. An empty field, or a digit string too long for Int such as
                // "99999999999", gives 0 through toIntOrNull.
                CadWorkspaceEngine.computeBarNesting(cutList, kerfMm = kerf.value.toIntOrNull() ?: 0).forEach { bar ->
                    app.cad.ui.RebarCardRenderer(bar, 4).invoke(Unit, currentComposer as runtime.UiComposer, 0)
                }
            }
        }
        // Remembered once. It gets the same states the undo, redo and example loaders use.
        val importer = remember { ProjectLoader(context, onMessage, prefs, undo, project, redo, selectedId, fitCounter) }
        val openImport = ContentTypeAction(o2.a_2.m0(f.a_2(0), importer, currentComposer), 0)
        OutlinedButton(onClick = { openImport.invoke() }) { SettingKeys.importJsonKey(this, currentComposer, 0) }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Four export buttons: PDF, CSV, SVG, JSON. Index i plus 6 gives each ExportAction the
            // code 6, 7, 8 or 9, in that label order.
            listOf(ActionButton.PdfA4Drawing, { SettingKeys.exportCsvKey(this, currentComposer, 0); Unit }, ActionButton.SvgDrawing, ActionButton.ProjectJson).forEachIndexed { i, label ->
                val export = remember { ExportAction(context, project, onMessage, 6 + i) }
                OutlinedButton(onClick = { export.invoke() }, content = label)
            }
        }
    }
}

/** The 2D canvas: the plan of the project, pressed to apply the tool, dragged or pinched to pan and zoom. */
@Composable
fun ProjectPreview(
    project: CadProject, members: List<ExpandedMember>, dims: ArrayList<CadDimension>, selectedId: String, style: ToolMode, gridStep: Int,
    snap: Boolean, pendingPoint: I2.i_2<Double, Double>?, zoom: Float, panX: Float, panY: Float, fitCounter: Int,
    onTransform: V2.f_2, onTap: (Any?, Any?) -> Any?,
) {
    // Starts at Size.Zero. It is handed to the drawing code and is also a key of the fit effect,
    // so a change of the measured size refits the view.
    val viewSize = remember { mutableStateOf(Size.Zero) }
    // Both pointerInput blocks below are keyed on Unit and start only once. They read zoom, pan
    // and the callbacks through these states to see each recomposition's values instead of the
    // first ones.
    val zoomState = updated<Any?>(zoom)
    val panXState = updated<Any?>(panX)
    val panYState = updated<Any?>(panY)
    val transformState = updated<Any?>(onTransform)
    val tapState = updated<Any?>(onTap)
    // Built once: a white paint with 22 px text and a light orange one with 24 px text, both
    // centred. They are passed to the drawing in that order.
    val paints = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE; textSize = 22f; textAlign = Paint.Align.CENTER } to
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.rgb(255, 200, 160); textSize = 24f; textAlign = Paint.Align.CENTER }
    }
    // Runs on the first composition, while the size is still zero, and again whenever fitCounter
    // or the measured size changes.
    LaunchedEffect(fitCounter, viewSize.value) {
        FitProjectToViewEffect(project, onTransform, viewSize, null).invoke(this, null)
    }
    Canvas(
        Modifier.fillMaxWidth().height(320.dp)
            .pointerInput(Unit) { PriceLoadCoroutine(zoomState, panXState, panYState, transformState).run(this) }
            .pointerInput(Unit) { FrameUpdateCoroutine(panXState, zoomState, panYState, tapState).run(this) }
    ) {
        drawRect(AppColors.Background)
        // The pending point is turned back into a Pair for the drawing code; the current zoom and
        // pan come from the parameters.
        CutLayoutCanvas(gridStep, zoom, panX, panY, project, members, dims, pendingPoint?.let { it.f_1 to it.f_2 }, viewSize, selectedId, paints.first, paints.second)(this)
    }
}

/** The 3D view of the project's members; a drag turns it. */
@Composable
fun ProjectView3d(members: List<ExpandedMember>, selectedId: String, yaw: Float, pitch: Float, zoom: Float, onTransform: V2.f_2) {
    // The drag handler starts once with pointerInput(Unit), so it reaches the latest onTransform
    // through this state.
    val transformState = updated<Any?>(onTransform)
    Canvas(Modifier.fillMaxWidth().height(320.dp).pointerInput(Unit) { g0.f_2.o(this, DragCallback(transformState, 1)) }) {
        drawRect(AppColors.Background)
        // The members are drawn with this recomposition's zoom, yaw and pitch, with the selected
        // id highlighted.
        MemberLayoutCanvas(members, zoom, yaw, pitch, selectedId)(this)
    }
}

/** The editor of one frame: size, joint, fill, fill orientation and spacing, section; duplicate and delete. */
@Composable
fun FrameEditor(frame: CadFrame, onChange: (CadFrame) -> Unit, onDuplicate: () -> Unit, onDelete: () -> Unit) {
    // Rebuilt whenever another frame is picked or the stored width changes. formatMm shows 2000.0
    // as "2000" and 1234.56 as "1234.6".
    val widthText = remember(frame.id, frame.widthMm) { mutableStateOf(frame.widthMm.formatMm()) }
    val heightText = remember(frame.id, frame.heightMm) { mutableStateOf(frame.heightMm.formatMm()) }
    // A frame without fill shows 70 here.
    val spacingText = remember(frame.id, frame.fill?.spacingMm) { mutableStateOf((frame.fill?.spacingMm ?: 70.0).formatMm()) }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Rama: ${frame.name}", color = AppColors.TextPrimary, fontSize = 14.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The handlers are rebuilt per frame. The trailing 0 goes with the width field and 1
            // with the height field.
            OutlinedTextField(widthText.value, remember(frame) { DimensionInputHandler(widthText, onChange, frame, 0) }, label = { Text("Szerokość ramy (mm)") }, singleLine = true)
            OutlinedTextField(heightText.value, remember(frame) { DimensionInputHandler(heightText, onChange, frame, 1) }, label = { Text("Wysokość ramy (mm)") }, singleLine = true)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Selection compares the joint strings "miter" and "butt". CapStyleAction takes 0 and
            // 1 in that same order.
            FilterChip(selected = frame.joint == "miter", onClick = remember(frame) { CapStyleAction(0, onChange, frame) }, label = { Text("Łączenie na ukos") })
            FilterChip(selected = frame.joint == "butt", onClick = remember(frame) { CapStyleAction(1, onChange, frame) }, label = { Text("Łączenie na styk") })
            // A single onChange either adds a default CadFillConfig or removes the fill.
            FilterChip(selected = frame.fill != null, onClick = { onChange(frame.copy(fill = if (frame.fill == null) CadFillConfig() else null)) }, label = { Text("Wypełnienie") })
        }
        val fill = frame.fill
        // The orientation and spacing controls show only while the frame has a fill.
        if (fill != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                FilterChip(selected = fill.orientation == "horizontal", onClick = remember(frame) { FillOrientationAction(onChange, frame, fill, 0) }, label = { Text("Poziomo") })
                FilterChip(selected = fill.orientation == "vertical", onClick = remember(frame) { FillOrientationAction(onChange, frame, fill, 1) }, label = { Text("Pionowo") })
                // The spacing text state goes in as MutableState<Any?>, and the trailing 1 goes
                // with the handler.
                OutlinedTextField(spacingText.value, remember(frame) { FrameInputHandler(spacingText as MutableState<Any?>, onChange, frame, fill, 1) }, label = { Text("Rozstaw wypełnienia (mm)") }, singleLine = true)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A chip per catalog section. Selection is matched by id, so a copied section with the
            // same id still shows as selected.
            CadWorkspaceEngine.CATALOG_SECTIONS.forEach { section: CadSection ->
                FilterChip(selected = frame.section.id == section.id, onClick = { onChange(frame.copy(section = section)) }, label = { Text(section.label, fontSize = 10.sp) })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedButton(onClick = onDuplicate, content = ActionButton.Duplicate)
            OutlinedButton(onClick = onDelete) { SettingKeys.deleteFrameKey(this, currentComposer, 0) }
        }
    }
}

