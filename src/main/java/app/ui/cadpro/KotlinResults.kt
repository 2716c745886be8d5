@file:JvmName("KotlinResults")
@file:JvmMultifileClass

package app.ui.cadpro

import L.F0_2
import L.K_2
import L.c0_2
import L.w1_2
import O.p_2
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.ui.cad.ProjectFileLoader as ImportProjectCallback
import app.ui.cad.ProjectActions as InsertFittingAction
import app.ui.cad.ActionThunk as StateValueAction
import app.cad.ui.ToggleAction as ToggleStateAction
import cadtheme.CadColors
import app.cad.ui.CadToolbarActionDispatcher as AddSegmentAction
import app.cad.ui.PipeMoveAction
import app.cad.ui.generatePipeBundleAction as BundleAction
import app.cad.ui.PipeEditAction as CadEditAction
import app.cad.ui.ActionButton
import app.cad.ui.FormLabelComposables
import app.cad.ui.RouteMode as CadTab
import app.cad.ui.PipeItemLabelLambda
import app.cad.ui.CoilGeneratorAction as CoilAction
import app.cad.ui.ExportAction
import app.cad.ui.NumericInputHandler as FluidFieldSetter
import app.cad.ui.SaveProjectAction as HistoryAction
import app.cad.ui.ContentTypeAction as LauncherAction
import app.cad.ui.MetricCardRestarter
import app.cad.ui.PipeSceneDrawer as SceneDrawer
import app.cad.ui.SceneGestureInput
import app.cad.ui.ProjectRenderAction as SceneRestarter
import app.cad.ui.SetValueAction as StepOptionAction
import app.cad.ui.AddRunOrLoadExampleAction as TemplateAction
import app.cad.ui.ActionBarLambda as StateIconContent
import app.cad.ui.RebarCardRenderer as CardRowContent
import app.ui.cad.ComposableContentLambda as ItemLabelContent
import app.ui.cad.ActionDispatchLambda as ScreenRestarter
import app.cad.ui.LabelLambda as TextLabelContent
import app.cad.ui.FieldValueSetter as TextStateSetter
import app.cad.ui.AxisStepAction as ViewGestureHandler
import app.cad.ui.IsoStandard as ViewPreset
import app.cad.ui.SelectionAction as ViewPresetAction
import app.cad.ui.ConfiguratorCallbacks as WeldedElbowToggle
import h0.X_2
import h0.x_2
import outlines.Outlines
import pl.lanbetix.app.domain.BendStep
import pl.lanbetix.app.domain.BomLine
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.HydraulicSummary
import pl.lanbetix.app.domain.PipeCollision
import pl.lanbetix.app.domain.PipeFittingKind
import pl.lanbetix.app.domain.PipeRun
import pl.lanbetix.app.domain.Vec3
import pl.lanbetix.app.domain.WeldPoint
import s0.v_2
import x.Z_2
import x.b0_2
import x.q_2
import z0.P_2
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Each of these holds one lazily built vector icon: it stays null until the matching builder
 * function below runs for the first time, and from then on that function returns the stored
 * instance instead of building a new one.
 */
var cachedArrowForwardIcon: n0.e_2? = null
var cachedCloudDownloadIcon: n0.e_2? = null
var cachedEmailIcon: n0.e_2? = null
var cachedIconFour: n0.e_2? = null
var cachedIconFive: n0.e_2? = null

/**
 * Packs two non-negative ints into one Long, with start in the upper 32 bits and end in the lower
 * 32. For start 3 and end 7 the result is (3 shl 32) or 7 = 12884901895. Negative values are
 * rejected before packing, so clampRangeToSize can later read both halves back as the same
 * numbers.
 */
fun requireRangeStart(start: Int, end: Int): Long {
    if (start < 0) throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
    if (end < 0) throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
    // Masking the widened end keeps only its low 32 bits, so end can never spill into the half
    // that holds start.
    return end.toLong() and 0xffffffffL or (start.toLong() shl 32)
}

/**
 * Unpacks a range built by requireRangeStart, clamps both bounds into 0..sizeLimit and repacks
 * only when a bound moved. Example: start 2, end 15 and sizeLimit 10 give a new packed range
 * 2..10, while start 2, end 8 return the very same Long. A start greater than end is not
 * reordered, and each bound is clamped on its own.
 */
fun clampRangeToSize(sizeLimit: Int, range: Long): Long {
    // An arithmetic shift by 32 brings start back down; requireRangeStart never stores a negative
    // start, so the sign bit is clear here for its ranges.
    val start = (range shr 32).toInt()
    val clampedStart = coerceInInt(start, 0, sizeLimit)
    // Masking before toInt keeps only the lower 32 bits, which is where requireRangeStart put end.
    val end = (range and 0xffffffffL).toInt()
    val clampedEnd = coerceInInt(end, 0, sizeLimit)
    return if (clampedStart == start && clampedEnd == end) {
        range
    } else {
        requireRangeStart(clampedStart, clampedEnd)
    }
}

/**
 * Throws IndexOutOfBoundsException only when fromIndex is greater than toIndex; equal indices pass
 * and describe an empty span.
 */
fun checkToIndex(fromIndex: Int, toIndex: Int) {
    if (fromIndex > toIndex) {
        throw IndexOutOfBoundsException("toIndex ($fromIndex) is greater than size ($toIndex).")
    }
}

/**
 * Wraps exception in an I2.k_2. throwOnFailure recognises that type and rethrows its e field, so a
 * value built here and later passed to throwOnFailure brings back the original exception.
 */
fun failure(exception: Throwable): I2.k_2 {
    return I2.k_2(exception)
}

/**
 * Joins the elements with separator and no prefix or suffix; the two empty appends add nothing.
 * CharSequence values are appended directly, and a null goes through the CharSequence overload, so
 * it prints as null. A Char is appended as a character and anything else through toString.
 * Example: listOf("a", null, 3) with ", " gives "a, null, 3"; an empty list gives an empty string.
 */
fun joinToStringWith(list: List<*>, separator: String): String {
    val builder = StringBuilder()
    builder.append("")
    val count = list.size
    var i = 0
    var index = 0
    while (index < count) {
        val element = list[index]
        index++
        if (++i > 1) builder.append(separator)
        when (element) {
            null, is CharSequence -> builder.append(element as CharSequence?)
            is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
    builder.append("")
    return builder.toString()
}

/**
 * Returns a bitmap's memory size in bytes and throws IllegalStateException for a recycled bitmap,
 * with its dimensions and config in the message. allocationByteCount is tried first. Only if
 * reading it throws is the size estimated from the config and the pixel count.
 */
fun bitmapSize(bitmap: Bitmap): Int {
    if (bitmap.isRecycled) {
        throw IllegalStateException(
            "Cannot obtain size for recycled bitmap: $bitmap " +
                "[${bitmap.width} x ${bitmap.height}] + ${bitmap.config}",
        )
    }
    return try {
        bitmap.allocationByteCount
    } catch (_: Exception) {
        val config = bitmap.config
        // Fallback bytes per pixel are 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16
        // and 4 otherwise, which includes a null config. A 100 x 50 RGB_565 bitmap gives 2 * 5000
        // = 10000 bytes. The product is an Int, so a very large bitmap can exceed its range.
        when {
            config === Bitmap.Config.ALPHA_8 -> 1
            config === Bitmap.Config.RGB_565 ||
                config === Bitmap.Config.ARGB_4444 -> 2
            config === Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        } * (bitmap.width * bitmap.height)
    }
}

/**
 * Builds the filled forward arrow once and stores it in cachedArrowForwardIcon; every later call
 * returns that same instance. The path commands run in order, the finished path.a is added to the
 * builder with the fill X_2(x_2.b), and only then is builder.b() called. Changing a coordinate here
 * changes the icon for the rest of the process, but only if the cache is still empty when the
 * function first runs.
 */
fun arrowForwardIcon(): n0.e_2 {
    val existing = cachedArrowForwardIcon
    if (existing != null) return existing

    val builder = n0.d_2("Filled.ArrowForward", false)
    val fill = X_2(x_2.b)
    val path = n0.f_2(0)
    path.k(12.0f, 4.0f)
    path.j(-1.41f, 1.41f)
    path.i(16.17f, 11.0f)
    path.g(4.0f)
    path.p(2.0f)
    path.h(12.17f)
    path.j(-5.58f, 5.59f)
    path.i(12.0f, 20.0f)
    path.j(8.0f, -8.0f)
    path.d()
    n0.d_2.a(builder, path.a, 0, fill)
    val icon = builder.b()

    cachedArrowForwardIcon = icon
    return icon
}

/**
 * Same build-once pattern, using cachedCloudDownloadIcon. The path holds two command groups, each
 * ending in path.d(), and the second starts at 17,13. Both groups go to the builder in a single
 * n0.d_2.a call, so they share one fill.
 */
fun cloudDownloadIcon(): n0.e_2 {
    val existing = cachedCloudDownloadIcon
    if (existing != null) return existing

    val builder = n0.d_2("Filled.CloudDownload", false)
    val fill = X_2(x_2.b)
    val path = n0.f_2(0)
    path.k(19.35f, 10.04f)
    path.e(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
    path.e(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
    path.e(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
    path.f(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
    path.h(13.0f)
    path.f(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
    path.f(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
    path.d()
    path.k(17.0f, 13.0f)
    path.j(-5.0f, 5.0f)
    path.j(-5.0f, -5.0f)
    path.h(3.0f)
    path.o(9.0f)
    path.h(4.0f)
    path.p(4.0f)
    path.h(3.0f)
    path.d()
    n0.d_2.a(builder, path.a, 0, fill)
    val icon = builder.b()

    cachedCloudDownloadIcon = icon
    return icon
}

/**
 * Same build-once pattern, using cachedEmailIcon. Like the cloud icon it adds two command groups,
 * the second starting at 20,8, in a single n0.d_2.a call with one fill.
 */
fun emailIcon(): n0.e_2 {
    val existing = cachedEmailIcon
    if (existing != null) return existing

    val builder = n0.d_2("Filled.Email", false)
    val fill = X_2(x_2.b)
    val path = n0.f_2(0)
    path.k(20.0f, 4.0f)
    path.i(4.0f, 4.0f)
    path.f(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
    path.i(2.0f, 18.0f)
    path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    path.h(16.0f)
    path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.i(22.0f, 6.0f)
    path.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.d()
    path.k(20.0f, 8.0f)
    path.j(-8.0f, 5.0f)
    path.j(-8.0f, -5.0f)
    path.i(4.0f, 6.0f)
    path.j(8.0f, 5.0f)
    path.j(8.0f, -5.0f)
    path.p(2.0f)
    path.d()
    n0.d_2.a(builder, path.a, 0, fill)
    val icon = builder.b()

    cachedEmailIcon = icon
    return icon
}

// A character inside a single-direction run takes the paragraph direction, otherwise the bidi run direction.

/**
 * Draws the whole pipe editor screen. message is shown in a chip whose click calls onBack.
 * onShowMessage is captured by every action that reports a result to the user. Project, history,
 * camera, tab and form text all live in remembered slots, but only the project is written to
 * preferences, and that happens through saveProject.
 */
@Suppress("UNCHECKED_CAST")
fun ProjectPreviewSheet(
    message: String?,
    onBack: () -> Unit,
    onShowMessage: (String) -> Unit,
    composer: p_2,
    changed: Int,
) {
    composer.X(1361103179)
    // dirty merges changed with one pair of values per argument: 4 or 2 for message, 32 or 16 for
    // onBack and 256 or 128 for onShowMessage. The higher value is chosen when composer.g or
    // composer.i returns true for that argument.
    val dirty = changed or (if (composer.g(message)) 4 else 2) or
        (if (composer.i(onBack)) 32 else 16) or
        (if (composer.i(onShowMessage)) 256 else 128)
    // 0x93 masks bits 0, 1, 4 and 7, and 146 is 2 + 16 + 128. The whole body is skipped through
    // composer.Q() only when each argument took its lower value, bit 0 is clear and composer.C()
    // is true; in every other case everything below runs.
    if ((dirty and 0x93) != 146 || !composer.C()) {
        val empty = Composer.Empty
        val context = composer.l(P_2.c()) as Context
        composer.V(5004770)
        val contextChanged = composer.g(context)
        var prefsSlot = composer.L()
        // The preferences handle is rebuilt only when composer.g(context) is true or the slot is
        // new. This same prefs object is passed to every editing action and to saveProject, so the
        // project is loaded from and saved to one preference file.
        if (contextChanged || prefsSlot === empty) {
            prefsSlot = context.getSharedPreferences("lanbetix_native_cadpro", Context.MODE_PRIVATE)
            composer.f0(prefsSlot)
        }
        val prefs = prefsSlot as SharedPreferences

        // Remembered editor state
        composer.t()
        composer.V(1849434622)
        var historySlot = composer.L()
        // history and redoStack start as empty lists and hold whole CadProProject values.
        // saveProject adds the current project to history and resets redoStack on every edit.
        if (historySlot === empty) {
            historySlot = O.d_2.L(emptyList<CadProProject>())
            composer.f0(historySlot)
        }
        val history = historySlot as O.a0_2<List<CadProProject>>
        composer.t()
        composer.V(1849434622)
        var redoSlot = composer.L()
        if (redoSlot === empty) {
            redoSlot = O.d_2.L(emptyList<CadProProject>())
            composer.f0(redoSlot)
        }
        val redoStack = redoSlot as O.a0_2<List<CadProProject>>
        composer.t()
        composer.V(1849434622)
        var projectSlot = composer.L()
        // The project is read from the key current_pro_project only when its slot is first
        // created. A missing key and JSON that parseProJson cannot read both fall back to
        // example3dBypassProject, so the editor always opens with a project. Later recompositions
        // keep the state and never read preferences again.
        if (projectSlot === empty) {
            val json = prefs.getString("current_pro_project", null)
            val parsedProject: CadProProject = if (json != null) {
                CadProEngine.parseProJson(json).getOrElse { CadProEngine.example3dBypassProject() }
            } else {
                CadProEngine.example3dBypassProject()
            }
            projectSlot = O.d_2.L(parsedProject)
            composer.f0(projectSlot)
        }
        val projectState = projectSlot as O.a0_2<CadProProject>
        composer.t()
        composer.V(1849434622)
        var presetSlot = composer.L()
        if (presetSlot === empty) {
            // The view starts on ISO, and the tab starts on ROUTE with the scene not in full
            // screen.
            presetSlot = O.d_2.L(ViewPreset.ISO)
            composer.f0(presetSlot)
        }
        val viewPreset = presetSlot as MutableState<ViewPreset>
        composer.t()
        composer.V(1849434622)
        var tabSlot = composer.L()
        if (tabSlot === empty) {
            tabSlot = O.d_2.L(CadTab.ROUTE)
            composer.f0(tabSlot)
        }
        val tabState = tabSlot as MutableState<CadTab>
        composer.t()
        composer.V(1849434622)
        var fullScreenSlot = composer.L()
        if (fullScreenSlot === empty) {
            fullScreenSlot = O.d_2.L(java.lang.Boolean.FALSE)
            composer.f0(fullScreenSlot)
        }
        val fullScreenScene = fullScreenSlot as MutableState<Boolean>
        composer.t()
        composer.V(1849434622)
        var yawSlot = composer.L()
        // Yaw and pitch start from the ISO preset, so the first frame agrees with the initial
        // viewPreset. Zoom starts at 1 and both pans at 0.
        if (yawSlot === empty) {
            yawSlot = O.d_2.H(ViewPreset.ISO.yaw)
            composer.f0(yawSlot)
        }
        val yawState = yawSlot as MutableFloatState
        composer.t()
        composer.V(1849434622)
        var pitchSlot = composer.L()
        if (pitchSlot === empty) {
            pitchSlot = O.d_2.H(ViewPreset.ISO.pitch)
            composer.f0(pitchSlot)
        }
        val pitchState = pitchSlot as MutableFloatState
        composer.t()
        composer.V(1849434622)
        var zoomSlot = composer.L()
        if (zoomSlot === empty) {
            zoomSlot = O.d_2.H(1.0f)
            composer.f0(zoomSlot)
        }
        val zoomState = zoomSlot as MutableFloatState
        composer.t()
        composer.V(1849434622)
        var panXSlot = composer.L()
        if (panXSlot === empty) {
            panXSlot = O.d_2.H(0.0f)
            composer.f0(panXSlot)
        }
        val panXState = panXSlot as MutableFloatState
        composer.t()
        composer.V(1849434622)
        var panYSlot = composer.L()
        if (panYSlot === empty) {
            panYSlot = O.d_2.H(0.0f)
            composer.f0(panYSlot)
        }
        val panYState = panYSlot as MutableFloatState
        composer.t()

        // The selection slot starts on the first run's id (null for a project with no runs) and
        // is kept across edits. A new run, a template, an example and an import select themselves.
        composer.V(1849434622)
        var selectedIdSlot = composer.L()
        if (selectedIdSlot === empty) {
            val firstRun = projectOf(projectState).runs.firstOrNull()
            selectedIdSlot = O.d_2.L(firstRun?.id)
            composer.f0(selectedIdSlot)
        }
        val selectedRunId = selectedIdSlot as O.a0_2<String?>
        composer.t()
        // Falls back to the first run when the remembered id no longer exists
        val selectedRun: PipeRun? = projectOf(projectState).runs.firstOrNull {
            // Example: when the remembered id names a run that no longer exists, nothing matches
            // and the first run is used. With no runs at all selectedRun is null, and the route
            // tools below are not drawn.
            it.id == selectedRunIdOf(selectedRunId)
        } ?: projectOf(projectState).runs.firstOrNull()

        composer.V(1849434622)
        var stepSlot = composer.L()
        if (stepSlot === empty) {
            // The form fields keep raw text rather than numbers, so partial input survives
            // recomposition. The starting text is step 500, segment offset 600/0/0, coil SKU
            // DN20-26.9 with size 600, pitch 120 and 5 turns, and a bundle of 4 at 1600.
            stepSlot = O.d_2.L("500")
            composer.f0(stepSlot)
        }
        val stepSize = stepSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var dxSlot = composer.L()
        if (dxSlot === empty) {
            dxSlot = O.d_2.L("600")
            composer.f0(dxSlot)
        }
        val segmentDx = dxSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var dySlot = composer.L()
        if (dySlot === empty) {
            dySlot = O.d_2.L("0")
            composer.f0(dySlot)
        }
        val segmentDy = dySlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var dzSlot = composer.L()
        if (dzSlot === empty) {
            dzSlot = O.d_2.L("0")
            composer.f0(dzSlot)
        }
        val segmentDz = dzSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var coilSkuSlot = composer.L()
        if (coilSkuSlot === empty) {
            coilSkuSlot = O.d_2.L("DN20-26.9")
            composer.f0(coilSkuSlot)
        }
        val coilSku = coilSkuSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var coilSizeSlot = composer.L()
        if (coilSizeSlot === empty) {
            coilSizeSlot = O.d_2.L("600")
            composer.f0(coilSizeSlot)
        }
        val coilSize = coilSizeSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var coilPitchSlot = composer.L()
        if (coilPitchSlot === empty) {
            coilPitchSlot = O.d_2.L("120")
            composer.f0(coilPitchSlot)
        }
        val coilPitch = coilPitchSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var coilTurnsSlot = composer.L()
        if (coilTurnsSlot === empty) {
            coilTurnsSlot = O.d_2.L("5")
            composer.f0(coilTurnsSlot)
        }
        val coilTurns = coilTurnsSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var bundleCountSlot = composer.L()
        if (bundleCountSlot === empty) {
            bundleCountSlot = O.d_2.L("4")
            composer.f0(bundleCountSlot)
        }
        val bundleCount = bundleCountSlot as MutableState<String>
        composer.t()
        composer.V(1849434622)
        var bundleLengthSlot = composer.L()
        if (bundleLengthSlot === empty) {
            bundleLengthSlot = O.d_2.L("1600")
            composer.f0(bundleLengthSlot)
        }
        val bundleLength = bundleLengthSlot as MutableState<String>
        composer.t()

        val fluidFlowLpm = projectOf(projectState).fluidFlowLpm
        composer.V(5004770)
        // The flow text is created again from the project whenever composer.c(fluidFlowLpm) is
        // true. Any edit that changes the stored flow therefore replaces whatever the user had
        // typed. The text is the value rounded to an Int, converted with toString.
        val flowChanged = composer.c(fluidFlowLpm)
        var flowSlot = composer.L()
        if (flowChanged || flowSlot === empty) {
            flowSlot = O.d_2.L(projectOf(projectState).fluidFlowLpm.roundToInt().toString())
            composer.f0(flowSlot)
        }
        val flowText = flowSlot as MutableState<String>
        composer.t()

        val fluidTempC = projectOf(projectState).fluidTempC
        composer.V(5004770)
        // Temperature text follows the same rule as flow, keyed on fluidTempC.
        val tempChanged = composer.c(fluidTempC)
        var tempSlot = composer.L()
        if (tempChanged || tempSlot === empty) {
            tempSlot = O.d_2.L(projectOf(projectState).fluidTempC.roundToInt().toString())
            composer.f0(tempSlot)
        }
        val tempText = tempSlot as MutableState<String>
        composer.t()

        // Project import launcher
        val contract = f.a_2(0)
        composer.V(-1224400529)
        // onShowMessageChanged reads the onShowMessage part of dirty. It is true when those bits
        // equal 256, the value that is or-ed in when composer.i(onShowMessage) is true. Every
        // callback that captures onShowMessage uses it as one of its rebuild keys.
        val onShowMessageChanged = (dirty and 0x380) == 256
        val importChanged = composer.i(context) or composer.i(prefs) or composer.g(selectedRunId) or
            onShowMessageChanged
        var importSlot = composer.L()
        // The import callback captures context, prefs, both history stacks, the project state and
        // the selection, and is rebuilt when any keyed input changes. importLauncher is later
        // handed to LauncherAction in the export tab.
        if (importChanged || importSlot === empty) {
            importSlot = ImportProjectCallback(context, onShowMessage, prefs, history, projectState, redoStack, selectedRunId)
            composer.f0(importSlot)
        }
        val onImport = importSlot as (Any?) -> Any?
        composer.t()
        // The launcher is registered here, outside any tab branch, so it exists whichever tab is
        // open.
        val importLauncher = o2.a_2.m0(contract, onImport, composer)

        // Derived engineering data
        val projectForBends = projectOf(projectState)
        composer.V(5004770)
        val bendsChanged = composer.g(projectForBends)
        var bendsSlot = composer.L()
        // Each engine result is cached in its own slot and recomputed only when composer.g(project
        // value) is true, so bends, welds, BOM, hydraulics and collisions are not recalculated on
        // every recomposition. The bottom tabs, the header summary and the scene all read these
        // cached values.
        if (bendsChanged || bendsSlot === empty) {
            bendsSlot = CadProEngine.computeBendSchedule(projectOf(projectState))
            composer.f0(bendsSlot)
        }
        val bends = bendsSlot as List<BendStep>
        composer.t()
        val projectForWelds = projectOf(projectState)
        composer.V(5004770)
        val weldsChanged = composer.g(projectForWelds)
        var weldsSlot = composer.L()
        if (weldsChanged || weldsSlot === empty) {
            weldsSlot = CadProEngine.computeWeldMap(projectOf(projectState))
            composer.f0(weldsSlot)
        }
        val welds = weldsSlot as List<WeldPoint>
        composer.t()
        val projectForBom = projectOf(projectState)
        composer.V(5004770)
        val bomChanged = composer.g(projectForBom)
        var bomSlot = composer.L()
        if (bomChanged || bomSlot === empty) {
            bomSlot = CadProEngine.computeBom(projectOf(projectState))
            composer.f0(bomSlot)
        }
        val bom = bomSlot as List<BomLine>
        composer.t()
        val projectForHydraulics = projectOf(projectState)
        composer.V(5004770)
        val hydraulicsChanged = composer.g(projectForHydraulics)
        var hydraulicsSlot = composer.L()
        if (hydraulicsChanged || hydraulicsSlot === empty) {
            hydraulicsSlot = CadProEngine.computeHydraulics(projectOf(projectState))
            composer.f0(hydraulicsSlot)
        }
        val hydraulics = hydraulicsSlot as HydraulicSummary
        composer.t()
        val projectForCollisions = projectOf(projectState)
        composer.V(5004770)
        val collisionsChanged = composer.g(projectForCollisions)
        var collisionsSlot = composer.L()
        if (collisionsChanged || collisionsSlot === empty) {
            collisionsSlot = CadProEngine.detectCollisions(projectOf(projectState))
            composer.f0(collisionsSlot)
        }
        val collisions = collisionsSlot as List<PipeCollision>
        composer.t()

        // Root column
        val root = a0.l_2.a
        // Opens the root column. Every container below repeats this same sequence: policy,
        // composite hash, locals and materialized modifier; then composer.Z(); then creation
        // through composer.m or reuse through composer.i0; then the policy, locals, hash and
        // modifier are set. Each container is closed by a later composer.s(), and the nesting of
        // the tree depends on that pairing.
        val rootModifier = androidx.compose.foundation.a_2.c(
            androidx.compose.foundation.layout.c_2.b(root),
            CadColors.background(),
        )
        val arrangeTop = x.i_2.c
        val alignStart = a0.b_2.p
        val rootPolicy = q_2.a(arrangeTop, alignStart, composer, 0)
        val rootHash = O.d_2.D(composer)
        val rootLocals = composer.y()
        val rootMaterialized = a0.a_2.c(composer, rootModifier)
        val rootFactory = y0.j_2.a()
        composer.Z()
        if (composer.B()) composer.m(rootFactory) else composer.i0()
        O.d_2.S(composer, y0.j_2.c(), rootPolicy)
        O.d_2.S(composer, y0.j_2.e(), rootLocals)
        val rootSetHash = y0.j_2.b()
        // The hash is written when composer.B() is true or the stored value differs from rootHash.
        // The same test guards every container below.
        if (composer.B() || composer.L() != rootHash) {
            Outlines.updateCompositeKeyHash(rootHash, composer, rootHash, rootSetHash)
        }
        O.d_2.S(composer, y0.j_2.d(), rootMaterialized)

        // Header row
        val headerModifier = androidx.compose.foundation.layout.b_2.i(
            androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.c_2.d(root), CadColors.panel),
            8f,
            4f,
        )
        val centerVertically = a0.b_2.o
        val headerPolicy = Z_2.b(x.i_2.h(4f), centerVertically, composer, 54)
        val headerHash = O.d_2.D(composer)
        val headerLocals = composer.y()
        val headerMaterialized = a0.a_2.c(composer, headerModifier)
        val headerFactory = y0.j_2.a()
        composer.Z()
        if (composer.B()) composer.m(headerFactory) else composer.i0()
        O.d_2.S(composer, y0.j_2.c(), headerPolicy)
        O.d_2.S(composer, y0.j_2.e(), headerLocals)
        val headerSetHash = y0.j_2.b()
        if (composer.B() || composer.L() != headerHash) {
            Outlines.updateCompositeKeyHash(headerHash, composer, headerHash, headerSetHash)
        }
        O.d_2.S(composer, y0.j_2.d(), headerMaterialized)

        val titleModifier = b0_2.a(1.0f)
        val titlePolicy = q_2.a(arrangeTop, alignStart, composer, 0)
        val titleHash = O.d_2.D(composer)
        val titleLocals = composer.y()
        val titleMaterialized = a0.a_2.c(composer, titleModifier)
        val titleFactory = y0.j_2.a()
        composer.Z()
        if (composer.B()) composer.m(titleFactory) else composer.i0()
        O.d_2.S(composer, y0.j_2.c(), titlePolicy)
        O.d_2.S(composer, y0.j_2.e(), titleLocals)
        val titleSetHash = y0.j_2.b()
        if (composer.B() || composer.L() != titleHash) {
            Outlines.updateCompositeKeyHash(titleHash, composer, titleHash, titleSetHash)
        }
        O.d_2.S(composer, y0.j_2.d(), titleMaterialized)
        val projectName = projectOf(projectState).name
        val titleColor = CadColors.textPrimary()
        val boldWeight = a.a_2.E()
        val titleSize = o2.a_2.a0(13)
        // The project name is drawn in the primary text colour at size 13 with the a.a_2.E()
        // weight.
        w1_2.b(projectName, null, titleColor, titleSize, boldWeight, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 200064, 3072, 122834)
        // Locale.US keeps a dot as the decimal separator on every device. Example: totalLengthM
        // 12.346, 3 bends, 4 welds and dryWeightKg 8.06 give 12.35 mb · 3 gięć · 4 spoin · 8.1 kg.
        val locale = Locale.US
        val summaryLine = String.format(locale, "%.2f", hydraulics.totalLengthM) + " mb \u00b7 " +
            bends.size + " gi\u0119\u0107 \u00b7 " + welds.size + " spoin \u00b7 " +
            String.format(locale, "%.1f", hydraulics.dryWeightKg) + " kg"
        val summaryColor = CadColors.secondary()
        val monospace = M0.p_2.c
        w1_2.b(summaryLine, null, summaryColor, o2.a_2.a0(10), null, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 130994)
        composer.s()

        // Undo / redo
        composer.V(-1224400529)
        val undoChanged = composer.i(prefs)
        var undoSlot = composer.L()
        // Undo is enabled only while history is non-empty and redo only while redoStack is
        // non-empty. Each HistoryAction is keyed on prefs alone, because the history, redo and
        // project states it captures are created once and never change identity.
        if (undoChanged || undoSlot === empty) {
            undoSlot = HistoryAction(0, history, projectState, redoStack, prefs)
            composer.f0(undoSlot)
        }
        val onUndo = undoSlot as () -> Any?
        composer.t()
        F0_2.f(onUndo, null, !historyOf(history).isEmpty(), null, W.f_2.b(1892499202, StateIconContent(history, 0), composer), composer, 196608, 26)
        composer.V(-1224400529)
        val redoChanged = composer.i(prefs)
        var redoActionSlot = composer.L()
        if (redoChanged || redoActionSlot === empty) {
            redoActionSlot = HistoryAction(1, redoStack, history, projectState, prefs)
            composer.f0(redoActionSlot)
        }
        val onRedo = redoActionSlot as () -> Any?
        composer.t()
        F0_2.f(onRedo, null, !redoStackOf(redoStack).isEmpty(), null, W.f_2.b(150358649, StateIconContent(redoStack, 1), composer), composer, 196608, 26)

        // The reset action has no key and is built once. It holds the same preset, yaw, pitch,
        // zoom and pan state objects that PipeScene reads from.
        composer.V(-1224400529)
        var resetSlot = composer.L()
        if (resetSlot === empty) {
            resetSlot = CadEditAction(viewPreset, yawState, pitchState, zoomState, panXState, panYState)
            composer.f0(resetSlot)
        }
        val onResetView = resetSlot as () -> Any?
        composer.t()
        F0_2.f(onResetView, null, false, null, FormLabelComposables.cameraFitLabel, composer, 196614, 30)

        // ToggleStateAction flips fullScreenScene. While the flag is true the scene box gets the
        // full fraction and the bottom panel is left out.
        composer.V(5004770)
        var toggleSlot = composer.L()
        if (toggleSlot === empty) {
            toggleSlot = ToggleStateAction(fullScreenScene, 0)
            composer.f0(toggleSlot)
        }
        val onToggleFullScreen = toggleSlot as () -> Any?
        composer.t()
        F0_2.f(onToggleFullScreen, null, false, null, W.f_2.b(-1124564997, StateIconContent(fullScreenScene, 2), composer), composer, 196614, 30)

        // Message chip
        val hasMessage = message != null
        // The chip counts as selected only while message is non-null, and clicking it calls
        // onBack. dirty and 0x70 forwards onBack's bits into the chip call, with 0x180 or-ed in.
        val chipSelectedContainer = CadColors.secondaryContainer
        val chipSelectedLabel = CadColors.secondary()
        val chipContainer = CadColors.primary()
        val chipLabel = CadColors.background()
        val messageChipColors = c0_2.a(chipContainer, chipLabel, chipSelectedContainer, chipSelectedLabel, composer, 3452)
        val messageLabel = W.f_2.b(-1958868904, TextLabelContent(message, 0), composer)
        K_2.a(hasMessage, onBack, messageLabel, null, false, null, messageChipColors, null, null, composer, dirty and 0x70 or 0x180, 3832)
        composer.s()

        // View preset chips
        val presetsModifier = androidx.compose.foundation.layout.b_2.i(
            g0.f_2.s(
                androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.c_2.d(root), h0.P_2.d(4279899409L)),
                g0.f_2.y(composer),
            ),
            8f,
            3f,
        )
        val alignCenterVertically = a0.b_2.n
        val presetsPolicy = Z_2.b(x.i_2.h(6f), alignCenterVertically, composer, 6)
        val presetsHash = O.d_2.D(composer)
        val presetsLocals = composer.y()
        val presetsMaterialized = a0.a_2.c(composer, presetsModifier)
        val presetsFactory = y0.j_2.a()
        composer.Z()
        if (composer.B()) composer.m(presetsFactory) else composer.i0()
        O.d_2.S(composer, y0.j_2.c(), presetsPolicy)
        O.d_2.S(composer, y0.j_2.e(), presetsLocals)
        val presetsSetHash = y0.j_2.b()
        if (composer.B() || composer.L() != presetsHash) {
            Outlines.updateCompositeKeyHash(presetsHash, composer, presetsHash, presetsSetHash)
        }
        O.d_2.S(composer, y0.j_2.d(), presetsMaterialized)
        composer.V(-1750353591)
        // One chip per ViewPreset entry, selected when it equals viewPreset.value. Each
        // ViewPresetAction is keyed on the preset's ordinal and receives the yaw and pitch states
        // along with viewPreset.
        for (preset in ViewPreset.entries) {
            val presetSelected = viewPreset.value == preset
            val presetSelectedContainer = CadColors.secondary()
            val presetSelectedLabel = CadColors.background()
            val presetColors = c0_2.a(0L, 0L, presetSelectedContainer, presetSelectedLabel, composer, 3455)
            composer.V(-1224400529)
            val presetChanged = composer.e(preset.ordinal)
            var presetActionSlot = composer.L()
            if (presetChanged || presetActionSlot === empty) {
                presetActionSlot = ViewPresetAction(preset, viewPreset, yawState, pitchState, 1)
                composer.f0(presetActionSlot)
            }
            val onPreset = presetActionSlot as () -> Any?
            composer.t()
            K_2.a(presetSelected, onPreset, W.f_2.b(1090867949, ItemLabelContent(preset, 3), composer), null, false, null, presetColors, null, null, composer, 384, 3832)
        }
        composer.t()
        composer.s()

        // 3D scene
        val sceneBoxModifier = androidx.compose.foundation.a_2.c(
            x.t_2.a(androidx.compose.foundation.layout.c_2.d(root), if (fullScreenScene.value) 1.0f else 0.52f),
            h0.P_2.d(4279505166L),
        )
        val topStart = a0.b_2.e
        val sceneBoxPolicy = x.n_2.e(topStart, false)
        val sceneBoxHash = O.d_2.D(composer)
        val sceneBoxLocals = composer.y()
        val sceneBoxMaterialized = a0.a_2.c(composer, sceneBoxModifier)
        val sceneBoxFactory = y0.j_2.a()
        composer.Z()
        if (composer.B()) composer.m(sceneBoxFactory) else composer.i0()
        O.d_2.S(composer, y0.j_2.c(), sceneBoxPolicy)
        O.d_2.S(composer, y0.j_2.e(), sceneBoxLocals)
        val sceneBoxSetHash = y0.j_2.b()
        if (composer.B() || composer.L() != sceneBoxHash) {
            Outlines.updateCompositeKeyHash(sceneBoxHash, composer, sceneBoxHash, sceneBoxSetHash)
        }
        O.d_2.S(composer, y0.j_2.d(), sceneBoxMaterialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val sceneProject = projectOf(projectState)
        val sceneSelectedId = selectedRun?.id
        // Weld labels are hidden for busy scenes unless the weld preset is active
        val showWeldLabels = viewPreset.value == ViewPreset.WELDS || welds.size <= 14
        // Example for showWeldLabels: 20 welds in the ISO preset hide the labels, 14 welds show
        // them, and the WELDS preset shows them at any count.
        val yaw = readYaw(yawState)
        val pitch = readPitch(pitchState)
        val zoom = readZoom(zoomState)
        val panX = readPanX(panXState)
        val panY = readPanY(panYState)
        composer.V(-1224400529)
        // The gesture handler is built once with the preset, yaw, pitch, pan and zoom states.
        // Whatever it writes lands in the states that are read into yaw, pitch, zoom, panX and
        // panY above on the next recomposition.
        var gestureSlot = composer.L()
        if (gestureSlot === empty) {
            gestureSlot = ViewGestureHandler(viewPreset, yawState, pitchState, panXState, panYState, zoomState)
            composer.f0(gestureSlot)
        }
        val onGesture = gestureSlot as V2.h
        composer.t()
        PipeScene(sceneProject, sceneSelectedId, welds, showWeldLabels, yaw, pitch, zoom, panX, panY, onGesture, composer, 805306368)

        val overlayModifier = androidx.compose.foundation.layout.b_2.i(
            androidx.compose.foundation.a_2.c(
                a.a_2.z(androidx.compose.foundation.layout.b_2.h(boxScope.a(topStart), 8f), C.e_2.a(8f)),
                h0.P_2.d(3424327186L),
            ),
            8f,
            4f,
        )
        val overlayPolicy = x.n_2.e(topStart, false)
        val overlayHash = O.d_2.D(composer)
        val overlayLocals = composer.y()
        val overlayMaterialized = a0.a_2.c(composer, overlayModifier)
        val overlayFactory = y0.j_2.a()
        composer.Z()
        if (composer.B()) composer.m(overlayFactory) else composer.i0()
        O.d_2.S(composer, y0.j_2.c(), overlayPolicy)
        O.d_2.S(composer, y0.j_2.e(), overlayLocals)
        val overlaySetHash = y0.j_2.b()
        if (composer.B() || composer.L() != overlayHash) {
            Outlines.updateCompositeKeyHash(overlayHash, composer, overlayHash, overlaySetHash)
        }
        O.d_2.S(composer, y0.j_2.d(), overlayMaterialized)
        // The overlay labels the last node of the selected run with each coordinate rounded to an
        // Int and a mm suffix. It shows Brak trasy when there is no selected run or no node. The
        // preset title is upper-cased with Locale.ROOT, so the text does not change with the
        // device locale.
        val selectedNodes = selectedRun?.nodes
        val lastNode: Vec3? = if (selectedNodes != null) selectedNodes.lastOrNull() else null
        val positionLabel = if (lastNode != null) {
            val posX = lastNode.x.roundToInt()
            val posY = lastNode.y.roundToInt()
            val posZ = lastNode.z.roundToInt()
            "X:" + posX + " Y:" + posY + " Z:" + posZ + " mm"
        } else {
            "Brak trasy"
        }
        val presetTitle = viewPreset.value.title.uppercase(Locale.ROOT)
        val overlayText = "$presetTitle \u00b7 $positionLabel"
        val overlayColor = CadColors.secondary()
        val overlaySize = o2.a_2.a0(10)
        w1_2.b(overlayText, null, overlayColor, overlaySize, null, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 130994)
        composer.s()

        composer.V(1836432177)
        // The collision badge is added only when detectCollisions returned at least one entry. It
        // sits at the a0.b_2.g corner with the count in its text, for example KOLIZJE: 2.
        if (!collisions.isEmpty()) {
            val badgeModifier = androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.a_2.c(
                    a.a_2.z(androidx.compose.foundation.layout.b_2.h(boxScope.a(a0.b_2.g), 8f), C.e_2.a(8f)),
                    x_2.c(0.85f, CadColors.danger),
                ),
                8f,
                4f,
            )
            val badgePolicy = x.n_2.e(topStart, false)
            val badgeHash = O.d_2.D(composer)
            val badgeLocals = composer.y()
            val badgeMaterialized = a0.a_2.c(composer, badgeModifier)
            val badgeFactory = y0.j_2.a()
            composer.Z()
            if (composer.B()) composer.m(badgeFactory) else composer.i0()
            O.d_2.S(composer, y0.j_2.c(), badgePolicy)
            O.d_2.S(composer, y0.j_2.e(), badgeLocals)
            val badgeSetHash = y0.j_2.b()
            if (composer.B() || composer.L() != badgeHash) {
                Outlines.updateCompositeKeyHash(badgeHash, composer, badgeHash, badgeSetHash)
            }
            O.d_2.S(composer, y0.j_2.d(), badgeMaterialized)
            val badgeText = "KOLIZJE: " + collisions.size
            val badgeColor = h0.P_2.n()
            val badgeSize = o2.a_2.a0(10)
            val badgeWeight = a.a_2.E()
            w1_2.b(badgeText, null, badgeColor, badgeSize, badgeWeight, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 130962)
            composer.s()
        }
        composer.t()
        composer.s()

        // Bottom panel, hidden while the scene is full screen
        composer.V(1864329310)
        // The tabs and the tab content are both skipped while fullScreenScene is true. Their
        // groups are opened and closed inside this branch, so the surrounding composer.V and
        // composer.t stay matched either way.
        if (!fullScreenScene.value) {
            val panelModifier = androidx.compose.foundation.a_2.c(
                x.t_2.a(androidx.compose.foundation.layout.c_2.d(root), 0.48f),
                CadColors.panel,
            )
            val panelPolicy = q_2.a(x.i_2.c, alignStart, composer, 0)
            val panelHash = O.d_2.D(composer)
            val panelLocals = composer.y()
            val panelMaterialized = a0.a_2.c(composer, panelModifier)
            val panelFactory = y0.j_2.a()
            composer.Z()
            if (composer.B()) composer.m(panelFactory) else composer.i0()
            O.d_2.S(composer, y0.j_2.c(), panelPolicy)
            O.d_2.S(composer, y0.j_2.e(), panelLocals)
            val panelSetHash = y0.j_2.b()
            if (composer.B() || composer.L() != panelHash) {
                Outlines.updateCompositeKeyHash(panelHash, composer, panelHash, panelSetHash)
            }
            O.d_2.S(composer, y0.j_2.d(), panelMaterialized)

            val tabsModifier = androidx.compose.foundation.layout.b_2.i(
                g0.f_2.s(androidx.compose.foundation.layout.c_2.d(root), g0.f_2.y(composer)),
                8f,
                4f,
            )
            val tabsPolicy = Z_2.b(x.i_2.h(6f), alignCenterVertically, composer, 6)
            val tabsHash = O.d_2.D(composer)
            val tabsLocals = composer.y()
            val tabsMaterialized = a0.a_2.c(composer, tabsModifier)
            val tabsFactory = y0.j_2.a()
            composer.Z()
            if (composer.B()) composer.m(tabsFactory) else composer.i0()
            O.d_2.S(composer, y0.j_2.c(), tabsPolicy)
            O.d_2.S(composer, y0.j_2.e(), tabsLocals)
            val tabsSetHash = y0.j_2.b()
            if (composer.B() || composer.L() != tabsHash) {
                Outlines.updateCompositeKeyHash(tabsHash, composer, tabsHash, tabsSetHash)
            }
            O.d_2.S(composer, y0.j_2.d(), tabsMaterialized)
            composer.V(278971151)
            // Tab chips follow the same pattern as the preset chips: one per CadTab entry, keyed
            // on the ordinal, each StateValueAction given its tab and tabState.
            for (tab in CadTab.entries) {
                val tabSelected = tabState.value == tab
                val tabSelectedContainer = CadColors.primary()
                val tabSelectedLabel = CadColors.background()
                val tabColors = c0_2.a(0L, 0L, tabSelectedContainer, tabSelectedLabel, composer, 3455)
                composer.V(-1633490746)
                val tabChanged = composer.e(tab.ordinal)
                var tabActionSlot = composer.L()
                if (tabChanged || tabActionSlot === empty) {
                    tabActionSlot = StateValueAction(4, tab, tabState)
                    composer.f0(tabActionSlot)
                }
                val onTab = tabActionSlot as () -> Any?
                composer.t()
                K_2.a(tabSelected, onTab, W.f_2.b(247160848, ItemLabelContent(tab, 4), composer), null, false, null, tabColors, null, null, composer, 384, 3832)
            }
            composer.t()
            composer.s()

            val contentModifier = androidx.compose.foundation.layout.b_2.i(
                g0.f_2.F(androidx.compose.foundation.layout.c_2.b(root), g0.f_2.y(composer)),
                12f,
                6f,
            )
            val contentPolicy = q_2.a(x.i_2.h(10f), alignStart, composer, 6)
            val contentHash = O.d_2.D(composer)
            val contentLocals = composer.y()
            val contentMaterialized = a0.a_2.c(composer, contentModifier)
            val contentFactory = y0.j_2.a()
            composer.Z()
            if (composer.B()) composer.m(contentFactory) else composer.i0()
            O.d_2.S(composer, y0.j_2.c(), contentPolicy)
            O.d_2.S(composer, y0.j_2.e(), contentLocals)
            val contentSetHash = y0.j_2.b()
            if (composer.B() || composer.L() != contentHash) {
                Outlines.updateCompositeKeyHash(contentHash, composer, contentHash, contentSetHash)
            }
            O.d_2.S(composer, y0.j_2.d(), contentMaterialized)

            // The content switch runs on the tab's ordinal. Ordinals 0 through 5 each have a
            // branch, and any other value throws G1.c_2, so every CadTab entry needs a branch
            // here.
            when (tabState.value.ordinal) {
                0 -> {
                    composer.V(-676432046)
                    val runChipsModifier = g0.f_2.s(root, g0.f_2.y(composer))
                    val runChipsPolicy = Z_2.b(x.i_2.h(6f), centerVertically, composer, 54)
                    val runChipsHash = O.d_2.D(composer)
                    val runChipsLocals = composer.y()
                    val runChipsMaterialized = a0.a_2.c(composer, runChipsModifier)
                    val runChipsFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(runChipsFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), runChipsPolicy)
                    O.d_2.S(composer, y0.j_2.e(), runChipsLocals)
                    val runChipsSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != runChipsHash) {
                        Outlines.updateCompositeKeyHash(runChipsHash, composer, runChipsHash, runChipsSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), runChipsMaterialized)
                    composer.V(804593810)
                    // Run chips: one per run in the current project, selected by comparing ids
                    // with selectedRun. Each StateValueAction is keyed on the selection state and
                    // on the candidate object itself.
                    for (candidate in projectOf(projectState).runs) {
                        val candidateSelected = selectedRun?.id == candidate.id
                        composer.V(-1633490746)
                        val candidateChanged = composer.g(selectedRunId) or composer.i(candidate)
                        var selectSlot = composer.L()
                        if (candidateChanged || selectSlot === empty) {
                            selectSlot = StateValueAction(5, candidate, selectedRunId)
                            composer.f0(selectSlot)
                        }
                        val onSelectRun = selectSlot as () -> Any?
                        composer.t()
                        K_2.a(candidateSelected, onSelectRun, W.f_2.b(-1491232195, ItemLabelContent(candidate, 5), composer), null, false, null, null, null, null, composer, 384, 4088)
                    }
                    composer.t()
                    composer.V(-1224400529)
                    // The add-run button ends the chip row and is keyed on prefs and
                    // selectedRunId. Its TemplateAction also holds projectState and both history
                    // stacks.
                    val addRunChanged = composer.i(prefs) or composer.g(selectedRunId)
                    var addRunSlot = composer.L()
                    if (addRunChanged || addRunSlot === empty) {
                        addRunSlot = TemplateAction(projectState, prefs, history, redoStack, selectedRunId)
                        composer.f0(addRunSlot)
                    }
                    val onAddRun = addRunSlot as () -> Any?
                    composer.t()
                    F0_2.g(onAddRun, null, false, null, null, null, null, ActionButton.NewRoute, composer, 805306368, 510)
                    composer.s()

                    // Every route tool below needs a run, so the whole block is left out when the
                    // project has no runs and selectedRun is null.
                    if (selectedRun != null) {
                        val catalogTitle = "Rura katalogowa (" + CadProEngine.pipeBySku(selectedRun.sku).label + "):"
                        val catalogTitleColor = CadColors.textMuted()
                        val catalogTitleSize = o2.a_2.a0(11)
                        w1_2.b(catalogTitle, null, catalogTitleColor, catalogTitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                        val catalogModifier = g0.f_2.s(root, g0.f_2.y(composer))
                        val catalogPolicy = Z_2.b(x.i_2.h(6f), alignCenterVertically, composer, 6)
                        val catalogHash = O.d_2.D(composer)
                        val catalogLocals = composer.y()
                        val catalogMaterialized = a0.a_2.c(composer, catalogModifier)
                        val catalogFactory = y0.j_2.a()
                        composer.Z()
                        if (composer.B()) composer.m(catalogFactory) else composer.i0()
                        O.d_2.S(composer, y0.j_2.c(), catalogPolicy)
                        O.d_2.S(composer, y0.j_2.e(), catalogLocals)
                        val catalogSetHash = y0.j_2.b()
                        if (composer.B() || composer.L() != catalogHash) {
                            Outlines.updateCompositeKeyHash(catalogHash, composer, catalogHash, catalogSetHash)
                        }
                        O.d_2.S(composer, y0.j_2.d(), catalogMaterialized)
                        composer.V(154143517)
                        // Catalog chips mark the item whose sku equals the run's sku. Each action
                        // captures both the run and the item and is rebuilt when either of them or
                        // prefs changes, so it holds the run currently shown.
                        for (item in CadProEngine.PIPE_CATALOG) {
                            val itemSelected = selectedRun.sku == item.sku
                            composer.V(-1224400529)
                            val itemChanged = composer.i(selectedRun) or composer.g(item) or composer.i(prefs)
                            var itemSlot = composer.L()
                            if (itemChanged || itemSlot === empty) {
                                itemSlot = CadEditAction(selectedRun, item, projectState, prefs, history, redoStack)
                                composer.f0(itemSlot)
                            }
                            val onSelectItem = itemSlot as () -> Any?
                            composer.t()
                            val itemLabel = W.f_2.b(-1263047207, PipeItemLabelLambda(item, 0), composer)
                            K_2.a(itemSelected, onSelectItem, itemLabel, null, false, null, null, null, null, composer, 384, 4088)
                        }
                        composer.t()
                        composer.s()

                        val modeModifier = androidx.compose.foundation.layout.c_2.d(root)
                        val spaceBetween = x.i_2.a()
                        val modePolicy = Z_2.b(spaceBetween, centerVertically, composer, 54)
                        val modeHash = O.d_2.D(composer)
                        val modeLocals = composer.y()
                        val modeMaterialized = a0.a_2.c(composer, modeModifier)
                        val modeFactory = y0.j_2.a()
                        composer.Z()
                        if (composer.B()) composer.m(modeFactory) else composer.i0()
                        O.d_2.S(composer, y0.j_2.c(), modePolicy)
                        O.d_2.S(composer, y0.j_2.e(), modeLocals)
                        val modeSetHash = y0.j_2.b()
                        if (composer.B() || composer.L() != modeHash) {
                            Outlines.updateCompositeKeyHash(modeHash, composer, modeHash, modeSetHash)
                        }
                        O.d_2.S(composer, y0.j_2.d(), modeMaterialized)
                        // The mode label names welded elbows when useWeldedElbows is set.
                        // Otherwise it shows the bend radius, rounded to an Int.
                        val modeLabel = if (selectedRun.useWeldedElbows) {
                            "Tryb: Kolana spawane (BW)"
                        } else {
                            "Tryb: Gi\u0119cie rury (R=" + selectedRun.bendRadiusMm.roundToInt() + " mm)"
                        }
                        val modeColor = CadColors.textPrimary()
                        val modeSize = o2.a_2.a0(12)
                        w1_2.b(modeLabel, null, modeColor, modeSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                        val useWeldedElbows = selectedRun.useWeldedElbows
                        composer.V(-1224400529)
                        // The switch shows useWeldedElbows, and its WeldedElbowToggle callback is
                        // rebuilt when the selected run or prefs changes.
                        val elbowChanged = composer.i(selectedRun) or composer.i(prefs)
                        var elbowSlot = composer.L()
                        if (elbowChanged || elbowSlot === empty) {
                            elbowSlot = WeldedElbowToggle(selectedRun, projectState, prefs, history, redoStack)
                            composer.f0(elbowSlot)
                        }
                        val onElbowToggle = elbowSlot as (Any?) -> Any?
                        composer.t()
                        androidx.compose.material3.a_2.a(useWeldedElbows, onElbowToggle, null, false, null, composer, 0, 124)
                        composer.s()

                        val stepsModifier = androidx.compose.foundation.layout.c_2.d(root)
                        val stepsPolicy = Z_2.b(x.i_2.h(6f), centerVertically, composer, 54)
                        val stepsHash = O.d_2.D(composer)
                        val stepsLocals = composer.y()
                        val stepsMaterialized = a0.a_2.c(composer, stepsModifier)
                        val stepsFactory = y0.j_2.a()
                        composer.Z()
                        if (composer.B()) composer.m(stepsFactory) else composer.i0()
                        O.d_2.S(composer, y0.j_2.c(), stepsPolicy)
                        O.d_2.S(composer, y0.j_2.e(), stepsLocals)
                        val stepsSetHash = y0.j_2.b()
                        if (composer.B() || composer.L() != stepsHash) {
                            Outlines.updateCompositeKeyHash(stepsHash, composer, stepsHash, stepsSetHash)
                        }
                        O.d_2.S(composer, y0.j_2.d(), stepsMaterialized)
                        val stepLabelColor = CadColors.textMuted()
                        val stepLabelSize = o2.a_2.a0(11)
                        w1_2.b("Krok:", null, stepLabelColor, stepLabelSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.V(632452011)
                        // The step chips offer 250, 500 and 1000. A chip is selected by plain
                        // string comparison with stepSize.value, so a value outside these three
                        // would select no chip.
                        for (option in listOf("250", "500", "1000")) {
                            val optionSelected = stepSize.value == option
                            composer.V(-1633490746)
                            val optionChanged = composer.g(option)
                            var optionSlot = composer.L()
                            if (optionChanged || optionSlot === empty) {
                                optionSlot = StepOptionAction(option, stepSize, 2)
                                composer.f0(optionSlot)
                            }
                            val onOption = optionSlot as () -> Any?
                            composer.t()
                            val optionLabel = W.f_2.b(412244340, TextLabelContent(option, 1), composer)
                            K_2.a(optionSelected, onOption, optionLabel, null, false, null, null, null, null, composer, 384, 4088)
                        }
                        composer.t()
                        composer.s()

                        // The step text is parsed with toDoubleOrNull and clamped to 50..5000; a
                        // null result falls back to 500. Example: 1000 stays 1000, 20000 becomes
                        // 5000 and 10 becomes 50.
                        val parsedStep = stepSize.value.toDoubleOrNull()
                        val stepMm = if (parsedStep != null) coerceInDouble(parsedStep, 50.0, 5000.0) else 500.0
                        val axisButtonPadding = androidx.compose.foundation.layout.b_2.b(4f, 6f)
                        val axisModifier = androidx.compose.foundation.layout.c_2.d(root)
                        val axisPolicy = Z_2.b(x.i_2.h(5f), alignCenterVertically, composer, 6)
                        val axisHash = O.d_2.D(composer)
                        val axisLocals = composer.y()
                        val axisMaterialized = a0.a_2.c(composer, axisModifier)
                        val axisFactory = y0.j_2.a()
                        composer.Z()
                        if (composer.B()) composer.m(axisFactory) else composer.i0()
                        O.d_2.S(composer, y0.j_2.c(), axisPolicy)
                        O.d_2.S(composer, y0.j_2.e(), axisLocals)
                        val axisSetHash = y0.j_2.b()
                        if (composer.B() || composer.L() != axisHash) {
                            Outlines.updateCompositeKeyHash(axisHash, composer, axisHash, axisSetHash)
                        }
                        O.d_2.S(composer, y0.j_2.d(), axisMaterialized)

                        // The six axis buttons share one pattern and differ only in colour,
                        // content and the index 0 to 5 given to PipeMoveAction. Each is keyed on
                        // the selected run, prefs and stepMm, so changing the step or the run
                        // rebuilds all six.
                        val firstAxisColors = L.k_2.a(h0.P_2.d(4290263850L), composer)
                        val firstAxisWeight = b0_2.a(1.0f)
                        composer.V(-1224400529)
                        val firstAxisChanged = composer.i(selectedRun) or composer.i(prefs) or composer.c(stepMm)
                        var firstAxisSlot = composer.L()
                        if (firstAxisChanged || firstAxisSlot === empty) {
                            firstAxisSlot = PipeMoveAction(stepMm, selectedRun, projectState, prefs, history, redoStack, 0)
                            composer.f0(firstAxisSlot)
                        }
                        val onFirstAxis = firstAxisSlot as () -> Any?
                        composer.t()
                        F0_2.b(onFirstAxis, firstAxisWeight, false, null, firstAxisColors, null, null, axisButtonPadding, ActionButton.PlusX, composer, 817889280, 364)

                        val secondAxisColors = L.k_2.a(h0.P_2.d(4285212704L), composer)
                        val secondAxisWeight = b0_2.a(1.0f)
                        composer.V(-1224400529)
                        val secondAxisChanged = composer.i(selectedRun) or composer.i(prefs) or composer.c(stepMm)
                        var secondAxisSlot = composer.L()
                        if (secondAxisChanged || secondAxisSlot === empty) {
                            secondAxisSlot = PipeMoveAction(stepMm, selectedRun, projectState, prefs, history, redoStack, 1)
                            composer.f0(secondAxisSlot)
                        }
                        val onSecondAxis = secondAxisSlot as () -> Any?
                        composer.t()
                        F0_2.b(onSecondAxis, secondAxisWeight, false, null, secondAxisColors, null, null, axisButtonPadding, ActionButton.MinusX, composer, 817889280, 364)

                        val thirdAxisColors = L.k_2.a(h0.P_2.d(4281043534L), composer)
                        val thirdAxisWeight = b0_2.a(1.0f)
                        composer.V(-1224400529)
                        val thirdAxisChanged = composer.i(selectedRun) or composer.i(prefs) or composer.c(stepMm)
                        var thirdAxisSlot = composer.L()
                        if (thirdAxisChanged || thirdAxisSlot === empty) {
                            thirdAxisSlot = PipeMoveAction(stepMm, selectedRun, projectState, prefs, history, redoStack, 2)
                            composer.f0(thirdAxisSlot)
                        }
                        val onThirdAxis = thirdAxisSlot as () -> Any?
                        composer.t()
                        F0_2.b(onThirdAxis, thirdAxisWeight, false, null, thirdAxisColors, null, null, axisButtonPadding, ActionButton.PlusY, composer, 817889280, 364)

                        val fourthAxisColors = L.k_2.a(h0.P_2.d(4280244789L), composer)
                        val fourthAxisWeight = b0_2.a(1.0f)
                        composer.V(-1224400529)
                        val fourthAxisChanged = composer.i(selectedRun) or composer.i(prefs) or composer.c(stepMm)
                        var fourthAxisSlot = composer.L()
                        if (fourthAxisChanged || fourthAxisSlot === empty) {
                            fourthAxisSlot = PipeMoveAction(stepMm, selectedRun, projectState, prefs, history, redoStack, 3)
                            composer.f0(fourthAxisSlot)
                        }
                        val onFourthAxis = fourthAxisSlot as () -> Any?
                        composer.t()
                        F0_2.b(onFourthAxis, fourthAxisWeight, false, null, fourthAxisColors, null, null, axisButtonPadding, ActionButton.MinusY, composer, 817889280, 364)

                        val fifthAxisColors = L.k_2.a(h0.P_2.d(4281232820L), composer)
                        val fifthAxisWeight = b0_2.a(1.0f)
                        composer.V(-1224400529)
                        val fifthAxisChanged = composer.i(selectedRun) or composer.i(prefs) or composer.c(stepMm)
                        var fifthAxisSlot = composer.L()
                        if (fifthAxisChanged || fifthAxisSlot === empty) {
                            fifthAxisSlot = PipeMoveAction(stepMm, selectedRun, projectState, prefs, history, redoStack, 4)
                            composer.f0(fifthAxisSlot)
                        }
                        val onFifthAxis = fifthAxisSlot as () -> Any?
                        composer.t()
                        F0_2.b(onFifthAxis, fifthAxisWeight, false, null, fifthAxisColors, null, null, axisButtonPadding, ActionButton.PlusZ, composer, 817889280, 364)

                        val sixthAxisColors = L.k_2.a(h0.P_2.d(4280370800L), composer)
                        val sixthAxisWeight = b0_2.a(1.0f)
                        composer.V(-1224400529)
                        val sixthAxisChanged = composer.i(selectedRun) or composer.i(prefs) or composer.c(stepMm)
                        var sixthAxisSlot = composer.L()
                        if (sixthAxisChanged || sixthAxisSlot === empty) {
                            sixthAxisSlot = PipeMoveAction(stepMm, selectedRun, projectState, prefs, history, redoStack, 5)
                            composer.f0(sixthAxisSlot)
                        }
                        val onSixthAxis = sixthAxisSlot as () -> Any?
                        composer.t()
                        F0_2.b(onSixthAxis, sixthAxisWeight, false, null, sixthAxisColors, null, null, axisButtonPadding, ActionButton.MinusZ, composer, 817889280, 364)
                        composer.s()

                        val offsetsPolicy = Z_2.b(x.i_2.h(6f), centerVertically, composer, 54)
                        val offsetsHash = O.d_2.D(composer)
                        val offsetsLocals = composer.y()
                        val offsetsMaterialized = a0.a_2.c(composer, root)
                        val offsetsFactory = y0.j_2.a()
                        composer.Z()
                        if (composer.B()) composer.m(offsetsFactory) else composer.i0()
                        O.d_2.S(composer, y0.j_2.c(), offsetsPolicy)
                        O.d_2.S(composer, y0.j_2.e(), offsetsLocals)
                        val offsetsSetHash = y0.j_2.b()
                        if (composer.B() || composer.L() != offsetsHash) {
                            Outlines.updateCompositeKeyHash(offsetsHash, composer, offsetsHash, offsetsSetHash)
                        }
                        O.d_2.S(composer, y0.j_2.d(), offsetsMaterialized)
                        // The dx, dy and dz fields edit text states. Their setters are built once
                        // because those state objects never change.
                        val dxValue = segmentDxOf(segmentDx)
                        val dxWeight = b0_2.a(1.0f)
                        composer.V(5004770)
                        var dxSetterSlot = composer.L()
                        if (dxSetterSlot === empty) {
                            dxSetterSlot = TextStateSetter(segmentDx, 2)
                            composer.f0(dxSetterSlot)
                        }
                        val onDxChange = dxSetterSlot as (Any?) -> Any?
                        composer.t()
                        L.v0.a(dxValue, onDxChange, dxWeight, false, null, FormLabelComposables.deltaXLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                        val dyValue = segmentDyOf(segmentDy)
                        val dyWeight = b0_2.a(1.0f)
                        composer.V(5004770)
                        var dySetterSlot = composer.L()
                        if (dySetterSlot === empty) {
                            dySetterSlot = TextStateSetter(segmentDy, 3)
                            composer.f0(dySetterSlot)
                        }
                        val onDyChange = dySetterSlot as (Any?) -> Any?
                        composer.t()
                        L.v0.a(dyValue, onDyChange, dyWeight, false, null, FormLabelComposables.deltaYLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                        val dzValue = segmentDzOf(segmentDz)
                        val dzWeight = b0_2.a(1.0f)
                        composer.V(5004770)
                        var dzSetterSlot = composer.L()
                        if (dzSetterSlot === empty) {
                            dzSetterSlot = TextStateSetter(segmentDz, 4)
                            composer.f0(dzSetterSlot)
                        }
                        val onDzChange = dzSetterSlot as (Any?) -> Any?
                        composer.t()
                        L.v0.a(dzValue, onDzChange, dzWeight, false, null, FormLabelComposables.deltaZLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                        composer.V(-1224400529)
                        val segmentChanged = composer.i(selectedRun) or composer.i(prefs)
                        var segmentSlot = composer.L()
                        if (segmentChanged || segmentSlot === empty) {
                            // AddSegmentAction captures the three text states rather than their
                            // current text, so it needs no rebuild when the text changes. It is
                            // keyed only on the run and prefs.
                            segmentSlot = AddSegmentAction(segmentDx, segmentDy, segmentDz, selectedRun, projectState, prefs, history, redoStack)
                            composer.f0(segmentSlot)
                        }
                        val onAddSegment = segmentSlot as () -> Any?
                        composer.t()
                        val segmentColors = L.k_2.a(CadColors.primary(), composer)
                        F0_2.b(onAddSegment, null, false, null, segmentColors, null, null, androidx.compose.foundation.layout.b_2.b(10f, 10f), ActionButton.AddPoint, composer, 817889280, 366)
                        composer.s()

                        val fittingsTitleColor = CadColors.textMuted()
                        val fittingsTitleSize = o2.a_2.a0(11)
                        w1_2.b("Wstaw armatur\u0119 na ko\u0144cu trasy:", null, fittingsTitleColor, fittingsTitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        val fittingsModifier = g0.f_2.s(root, g0.f_2.y(composer))
                        val fittingsPolicy = Z_2.b(x.i_2.h(6f), alignCenterVertically, composer, 6)
                        val fittingsHash = O.d_2.D(composer)
                        val fittingsLocals = composer.y()
                        val fittingsMaterialized = a0.a_2.c(composer, fittingsModifier)
                        val fittingsFactory = y0.j_2.a()
                        composer.Z()
                        if (composer.B()) composer.m(fittingsFactory) else composer.i0()
                        O.d_2.S(composer, y0.j_2.c(), fittingsPolicy)
                        O.d_2.S(composer, y0.j_2.e(), fittingsLocals)
                        val fittingsSetHash = y0.j_2.b()
                        if (composer.B() || composer.L() != fittingsHash) {
                            Outlines.updateCompositeKeyHash(fittingsHash, composer, fittingsHash, fittingsSetHash)
                        }
                        O.d_2.S(composer, y0.j_2.d(), fittingsMaterialized)
                        composer.V(-235464629)
                        // Five fitting kinds are offered in a fixed order. Each
                        // InsertFittingAction is keyed on the run, the kind's ordinal, prefs and
                        // onShowMessageChanged, because it also holds onShowMessage.
                        val fittingKinds = listOf(
                            PipeFittingKind.VALVE,
                            PipeFittingKind.FLANGE,
                            PipeFittingKind.TEE,
                            PipeFittingKind.REDUCER,
                            PipeFittingKind.CAP,
                        )
                        for (kind in fittingKinds) {
                            composer.V(-1224400529)
                            val kindChanged = composer.i(selectedRun) or composer.e(kind.ordinal) or composer.i(prefs) or
                                onShowMessageChanged
                            var kindSlot = composer.L()
                            if (kindChanged || kindSlot === empty) {
                                val insertAction = InsertFittingAction(selectedRun, kind, onShowMessage, projectState, prefs, history, redoStack)
                                composer.f0(insertAction)
                                kindSlot = insertAction
                            }
                            val onInsert = kindSlot as () -> Any?
                            composer.t()
                            val kindLabel = W.f_2.b(328174778, CardRowContent(kind, 2), composer)
                            F0_2.g(onInsert, null, false, null, null, null, null, kindLabel, composer, 805306368, 510)
                        }
                        composer.t()
                        composer.V(-1224400529)
                        // The delete button is the only route action here that receives
                        // selectedRunId, and it is keyed on that state as well as on the run and
                        // prefs.
                        val deleteChanged = composer.i(selectedRun) or composer.i(prefs) or composer.g(selectedRunId)
                        var deleteSlot = composer.L()
                        if (deleteChanged || deleteSlot === empty) {
                            deleteSlot = CadEditAction(selectedRun, projectState, prefs, history, redoStack, selectedRunId)
                            composer.f0(deleteSlot)
                        }
                        val onDelete = deleteSlot as () -> Any?
                        composer.t()
                        F0_2.g(onDelete, null, false, null, null, null, null, ActionButton.UndoPoint, composer, 805306368, 510)
                        composer.s()
                    }
                    composer.t()
                }
                1 -> {
                    composer.V(-663400917)
                    w1_2.b("GOTOWE SZABLONY INSTALACJI", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    val templatesModifier = g0.f_2.s(root, g0.f_2.y(composer))
                    val templatesPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val templatesHash = O.d_2.D(composer)
                    val templatesLocals = composer.y()
                    val templatesMaterialized = a0.a_2.c(composer, templatesModifier)
                    val templatesFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(templatesFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), templatesPolicy)
                    O.d_2.S(composer, y0.j_2.e(), templatesLocals)
                    val templatesSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != templatesHash) {
                        Outlines.updateCompositeKeyHash(templatesHash, composer, templatesHash, templatesSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), templatesMaterialized)
                    // Four template buttons numbered 1 to 4 are all keyed on prefs and
                    // selectedRunId. Each captures history, projectState, redoStack and
                    // selectedRunId.
                    composer.V(-1224400529)
                    val firstTemplateChanged = composer.i(prefs) or composer.g(selectedRunId)
                    var firstTemplateSlot = composer.L()
                    if (firstTemplateChanged || firstTemplateSlot === empty) {
                        firstTemplateSlot = TemplateAction(1, history, projectState, redoStack, selectedRunId, prefs)
                        composer.f0(firstTemplateSlot)
                    }
                    val onFirstTemplate = firstTemplateSlot as () -> Any?
                    composer.t()
                    F0_2.g(onFirstTemplate, null, false, null, null, null, null, ActionButton.Bypass3dXyz, composer, 805306368, 510)
                    composer.V(-1224400529)
                    val secondTemplateChanged = composer.i(prefs) or composer.g(selectedRunId)
                    var secondTemplateSlot = composer.L()
                    if (secondTemplateChanged || secondTemplateSlot === empty) {
                        secondTemplateSlot = TemplateAction(2, history, projectState, redoStack, selectedRunId, prefs)
                        composer.f0(secondTemplateSlot)
                    }
                    val onSecondTemplate = secondTemplateSlot as () -> Any?
                    composer.t()
                    F0_2.g(onSecondTemplate, null, false, null, null, null, null, ActionButton.CoilD600, composer, 805306368, 510)
                    composer.V(-1224400529)
                    val thirdTemplateChanged = composer.i(prefs) or composer.g(selectedRunId)
                    var thirdTemplateSlot = composer.L()
                    if (thirdTemplateChanged || thirdTemplateSlot === empty) {
                        thirdTemplateSlot = TemplateAction(3, history, projectState, redoStack, selectedRunId, prefs)
                        composer.f0(thirdTemplateSlot)
                    }
                    val onThirdTemplate = thirdTemplateSlot as () -> Any?
                    composer.t()
                    F0_2.g(onThirdTemplate, null, false, null, null, null, null, ActionButton.CollectorFourStroke, composer, 805306368, 510)
                    composer.V(-1224400529)
                    val fourthTemplateChanged = composer.i(prefs) or composer.g(selectedRunId)
                    var fourthTemplateSlot = composer.L()
                    if (fourthTemplateChanged || fourthTemplateSlot === empty) {
                        fourthTemplateSlot = TemplateAction(4, history, projectState, redoStack, selectedRunId, prefs)
                        composer.f0(fourthTemplateSlot)
                    }
                    val onFourthTemplate = fourthTemplateSlot as () -> Any?
                    composer.t()
                    F0_2.g(onFourthTemplate, null, false, null, null, null, null, ActionButton.EmptyInstallation, composer, 805306368, 510)
                    composer.s()

                    w1_2.b("GENERATOR W\u0118\u017bOWNICY SPIRALNEJ / MEANDROWEJ", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    val coilSkusModifier = g0.f_2.s(root, g0.f_2.y(composer))
                    val coilSkusPolicy = Z_2.b(x.i_2.h(6f), alignCenterVertically, composer, 6)
                    val coilSkusHash = O.d_2.D(composer)
                    val coilSkusLocals = composer.y()
                    val coilSkusMaterialized = a0.a_2.c(composer, coilSkusModifier)
                    val coilSkusFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(coilSkusFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), coilSkusPolicy)
                    O.d_2.S(composer, y0.j_2.e(), coilSkusLocals)
                    val coilSkusSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != coilSkusHash) {
                        Outlines.updateCompositeKeyHash(coilSkusHash, composer, coilSkusHash, coilSkusSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), coilSkusMaterialized)
                    composer.V(-1884919823)
                    // The coil SKU chips are the first seven of PIPE_CATALOG and are selected by
                    // comparison with coilSku. Their StateValueAction is keyed on the item alone,
                    // because the coilSku state itself never changes identity.
                    for (item in CadProEngine.PIPE_CATALOG.take(7)) {
                        val itemSelected = coilSkuOf(coilSku) == item.sku
                        composer.V(-1633490746)
                        val itemChanged = composer.g(item)
                        var itemSlot = composer.L()
                        if (itemChanged || itemSlot === empty) {
                            itemSlot = StateValueAction(3, item, coilSku)
                            composer.f0(itemSlot)
                        }
                        val onSelectItem = itemSlot as () -> Any?
                        composer.t()
                        val itemLabel = W.f_2.b(-1637391266, PipeItemLabelLambda(item, 1), composer)
                        K_2.a(itemSelected, onSelectItem, itemLabel, null, false, null, null, null, null, composer, 384, 4088)
                    }
                    composer.t()
                    composer.s()

                    val coilFieldsPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val coilFieldsHash = O.d_2.D(composer)
                    val coilFieldsLocals = composer.y()
                    val coilFieldsMaterialized = a0.a_2.c(composer, root)
                    val coilFieldsFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(coilFieldsFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), coilFieldsPolicy)
                    O.d_2.S(composer, y0.j_2.e(), coilFieldsLocals)
                    val coilFieldsSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != coilFieldsHash) {
                        Outlines.updateCompositeKeyHash(coilFieldsHash, composer, coilFieldsHash, coilFieldsSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), coilFieldsMaterialized)
                    val coilSizeValue = coilSizeOf(coilSize)
                    val coilSizeWeight = b0_2.a(1.0f)
                    composer.V(5004770)
                    var coilSizeSetterSlot = composer.L()
                    if (coilSizeSetterSlot === empty) {
                        coilSizeSetterSlot = TextStateSetter(coilSize, 5)
                        composer.f0(coilSizeSetterSlot)
                    }
                    val onCoilSizeChange = coilSizeSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(coilSizeValue, onCoilSizeChange, coilSizeWeight, false, null, FormLabelComposables.diameterLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                    val coilPitchValue = coilPitchOf(coilPitch)
                    val coilPitchWeight = b0_2.a(1.0f)
                    composer.V(5004770)
                    var coilPitchSetterSlot = composer.L()
                    if (coilPitchSetterSlot === empty) {
                        coilPitchSetterSlot = TextStateSetter(coilPitch, 6)
                        composer.f0(coilPitchSetterSlot)
                    }
                    val onCoilPitchChange = coilPitchSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(coilPitchValue, onCoilPitchChange, coilPitchWeight, false, null, FormLabelComposables.strokeMmLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                    val coilTurnsValue = coilTurnsOf(coilTurns)
                    val coilTurnsWeight = b0_2.a(0.8f)
                    composer.V(5004770)
                    var coilTurnsSetterSlot = composer.L()
                    if (coilTurnsSetterSlot === empty) {
                        coilTurnsSetterSlot = TextStateSetter(coilTurns, 7)
                        composer.f0(coilTurnsSetterSlot)
                    }
                    val onCoilTurnsChange = coilTurnsSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(coilTurnsValue, onCoilTurnsChange, coilTurnsWeight, false, null, FormLabelComposables.coilsLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                    composer.s()

                    val coilButtonsPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val coilButtonsHash = O.d_2.D(composer)
                    val coilButtonsLocals = composer.y()
                    val coilButtonsMaterialized = a0.a_2.c(composer, root)
                    val coilButtonsFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(coilButtonsFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), coilButtonsPolicy)
                    O.d_2.S(composer, y0.j_2.e(), coilButtonsLocals)
                    val coilButtonsSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != coilButtonsHash) {
                        Outlines.updateCompositeKeyHash(coilButtonsHash, composer, coilButtonsHash, coilButtonsSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), coilButtonsMaterialized)
                    val coilColors = L.k_2.a(CadColors.primary(), composer)
                    val coilWeight = b0_2.a(1.0f)
                    composer.V(-1224400529)
                    val coilChanged = composer.i(prefs) or composer.g(selectedRunId) or onShowMessageChanged
                    var coilSlot = composer.L()
                    if (coilChanged || coilSlot === empty) {
                        // Both coil buttons capture the same SKU, size, pitch and turns states and
                        // differ only in the final index, 0 or 1. They are keyed on prefs,
                        // selection and onShowMessageChanged, not on the field text, because they
                        // hold the states themselves.
                        val coilAction = CoilAction(onShowMessage, coilSku, coilSize, coilPitch, coilTurns, projectState, prefs, history, redoStack, selectedRunId, 0)
                        composer.f0(coilAction)
                        coilSlot = coilAction
                    }
                    val onCoil = coilSlot as () -> Any?
                    composer.t()
                    F0_2.b(onCoil, coilWeight, false, null, coilColors, null, null, null, ActionButton.Coil3d, composer, 805306368, 492)
                    composer.V(-1224400529)
                    val coilAltChanged = composer.i(prefs) or composer.g(selectedRunId) or onShowMessageChanged
                    var coilAltSlot = composer.L()
                    if (coilAltChanged || coilAltSlot === empty) {
                        val coilAltAction = CoilAction(onShowMessage, coilSku, coilSize, coilPitch, coilTurns, projectState, prefs, history, redoStack, selectedRunId, 1)
                        composer.f0(coilAltAction)
                        coilAltSlot = coilAltAction
                    }
                    val onCoilAlt = coilAltSlot as () -> Any?
                    composer.t()
                    F0_2.g(onCoilAlt, b0_2.a(1.0f), false, null, null, null, null, ActionButton.Meander2d, composer, 805306368, 508)
                    composer.s()

                    w1_2.b("GENERATOR WI\u0104ZKI RUR / KOLEKTORA", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    val bundleFieldsPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val bundleFieldsHash = O.d_2.D(composer)
                    val bundleFieldsLocals = composer.y()
                    val bundleFieldsMaterialized = a0.a_2.c(composer, root)
                    val bundleFieldsFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(bundleFieldsFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), bundleFieldsPolicy)
                    O.d_2.S(composer, y0.j_2.e(), bundleFieldsLocals)
                    val bundleFieldsSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != bundleFieldsHash) {
                        Outlines.updateCompositeKeyHash(bundleFieldsHash, composer, bundleFieldsHash, bundleFieldsSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), bundleFieldsMaterialized)
                    val bundleCountValue = bundleCountOf(bundleCount)
                    val bundleCountWeight = b0_2.a(1.0f)
                    composer.V(5004770)
                    var bundleCountSetterSlot = composer.L()
                    if (bundleCountSetterSlot === empty) {
                        bundleCountSetterSlot = TextStateSetter(bundleCount, 8)
                        composer.f0(bundleCountSetterSlot)
                    }
                    val onBundleCountChange = bundleCountSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(bundleCountValue, onBundleCountChange, bundleCountWeight, false, null, FormLabelComposables.cycleCountLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                    val bundleLengthValue = bundleLengthOf(bundleLength)
                    val bundleLengthWeight = b0_2.a(1.0f)
                    composer.V(5004770)
                    var bundleLengthSetterSlot = composer.L()
                    if (bundleLengthSetterSlot === empty) {
                        bundleLengthSetterSlot = TextStateSetter(bundleLength, 9)
                        composer.f0(bundleLengthSetterSlot)
                    }
                    val onBundleLengthChange = bundleLengthSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(bundleLengthValue, onBundleLengthChange, bundleLengthWeight, false, null, FormLabelComposables.lengthLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                    composer.s()

                    val bundleColors = L.k_2.a(CadColors.secondary(), composer)
                    val bundleModifier = androidx.compose.foundation.layout.c_2.d(root)
                    composer.V(-1224400529)
                    val bundleChanged = composer.i(prefs) or composer.g(selectedRunId) or onShowMessageChanged
                    var bundleSlot = composer.L()
                    if (bundleChanged || bundleSlot === empty) {
                        // The bundle generator also receives coilSku, so the pipe picked in the
                        // coil section is the one the bundle uses; count and length come from
                        // their own fields.
                        val bundleAction = BundleAction(onShowMessage, bundleCount, bundleLength, coilSku, projectState, prefs, history, redoStack, selectedRunId)
                        composer.f0(bundleAction)
                        bundleSlot = bundleAction
                    }
                    val onBundle = bundleSlot as () -> Any?
                    composer.t()
                    F0_2.b(onBundle, bundleModifier, false, null, bundleColors, null, null, null, ActionButton.GenerateCollector, composer, 805306416, 492)
                    composer.t()
                }
                2 -> {
                    composer.V(-655792060)
                    w1_2.b("PLAN GI\u0118CIA RUR LRA (LENGTH \u00b7 ROTATION \u00b7 ANGLE)", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    // An empty bend schedule shows one muted message instead of cards. Otherwise
                    // each BendStep gets a card with a border of width 1 and the shape
                    // C.e_2.a(8f).
                    if (bends.isEmpty()) {
                        composer.V(-655620010)
                        w1_2.b("Brak gi\u0119\u0107 na trasach (trasy s\u0105 proste albo w trybie kolan spawanych).", null, CadColors.textMuted(), o2.a_2.a0(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.t()
                    } else {
                        composer.V(-655335430)
                        for (step in bends) {
                            val cardColors = F0_2.j(CadColors.cardContainer(), composer)
                            val cardBorder = g2.a_2.a(1f, CadColors.border())
                            val cardShape = C.e_2.a(8f)
                            F0_2.c(androidx.compose.foundation.layout.c_2.d(root), cardShape, cardColors, null, cardBorder, W.f_2.b(1994866206, CardRowContent(step, 0), composer), composer, 221190, 8)
                        }
                        composer.t()
                    }
                    composer.t()
                }
                3 -> {
                    composer.V(-652346379)
                    w1_2.b("ZESTAWIENIE MATERIA\u0141\u00d3W (BOM)", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    composer.V(671698625)
                    // BOM lines are always listed, one card each, with no empty-state text. The
                    // weld and collision sections below do have one.
                    for (line in bom) {
                        val cardColors = F0_2.j(CadColors.cardContainer(), composer)
                        val cardBorder = g2.a_2.a(1f, CadColors.border())
                        val cardShape = C.e_2.a(8f)
                        F0_2.c(androidx.compose.foundation.layout.c_2.d(root), cardShape, cardColors, null, cardBorder, W.f_2.b(652814678, CardRowContent(line, 1), composer), composer, 221190, 8)
                    }
                    composer.t()
                    val weldTitle = "MAPA SPOIN (" + welds.size + ")"
                    w1_2.b(weldTitle, null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782976, 0, 130834)
                    if (welds.isEmpty()) {
                        composer.V(-650330790)
                        w1_2.b("Brak spoin w bie\u017c\u0105cej instalacji.", null, CadColors.textMuted(), o2.a_2.a0(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.t()
                    } else {
                        composer.V(-650152509)
                        for (point in welds) {
                            val code = point.code
                            val kind = point.kind
                            val outerDiameterMm = point.outerDiameterMm
                            val wallMm = point.wallMm
                            val posX = point.position.x.roundToInt()
                            val posY = point.position.y.roundToInt()
                            val posZ = point.position.z.roundToInt()
                            // Example line: code W1, kind K, outer diameter 26.9, wall 2.6 and
                            // printed position values 100, 0, 0 give W1 · K · Ø26.9×2.6 mm @ (100,
                            // 0, 0).
                            val weldLine = "$code \u00b7 $kind \u00b7 \u00d8${outerDiameterMm}\u00d7${wallMm} mm @ ($posX, $posY, $posZ)"
                            w1_2.b(weldLine, null, CadColors.textPrimary(), o2.a_2.a0(11), null, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 130994)
                        }
                        composer.t()
                    }
                    w1_2.b("KONTROLA KOLIZJI 3D", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    if (collisions.isEmpty()) {
                        composer.V(-649323011)
                        w1_2.b("Brak kolizji mi\u0119dzy trasami ruroci\u0105gu.", null, CadColors.success(), o2.a_2.a0(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        composer.t()
                    } else {
                        composer.V(-649149938)
                        for (collision in collisions) {
                            val runA = collision.runA
                            val runB = collision.runB
                            val clearance = collision.clearanceMm.roundToInt()
                            // Each collision names both runs and the clearance, rounded to an Int,
                            // in the danger colour with the bold weight.
                            val collisionLine = "KOLIZJA: $runA \u2194 $runB (luz $clearance mm)"
                            w1_2.b(collisionLine, null, CadColors.danger, o2.a_2.a0(12), a.a_2.E(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                        }
                        composer.t()
                    }
                    composer.t()
                }
                4 -> {
                    composer.V(-648462451)
                    w1_2.b("OBLICZENIA HYDRAULICZNE (DARCY-WEISBACH)", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    val fluidPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val fluidHash = O.d_2.D(composer)
                    val fluidLocals = composer.y()
                    val fluidMaterialized = a0.a_2.c(composer, root)
                    val fluidFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(fluidFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), fluidPolicy)
                    O.d_2.S(composer, y0.j_2.e(), fluidLocals)
                    val fluidSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != fluidHash) {
                        Outlines.updateCompositeKeyHash(fluidHash, composer, fluidHash, fluidSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), fluidMaterialized)
                    // Flow and temperature fields are bound to flowText and tempText.
                    // FluidFieldSetter gets index 0 for flow and 1 for temperature, is keyed on
                    // its text state and prefs, and also receives projectState, history and
                    // redoStack.
                    val flowValue = flowTextOf(flowText)
                    val flowWeight = b0_2.a(1.0f)
                    composer.V(-1224400529)
                    val flowSetterChanged = composer.g(flowText) or composer.i(prefs)
                    var flowSetterSlot = composer.L()
                    if (flowSetterChanged || flowSetterSlot === empty) {
                        flowSetterSlot = FluidFieldSetter(0, flowText, projectState, history, redoStack, prefs)
                        composer.f0(flowSetterSlot)
                    }
                    val onFlowChange = flowSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(flowValue, onFlowChange, flowWeight, false, null, FormLabelComposables.flowLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464)
                    val tempValue = tempTextOf(tempText)
                    val tempWeight = b0_2.a(1.0f)
                    composer.V(-1224400529)
                    val tempSetterChanged = composer.g(tempText) or composer.i(prefs)
                    var tempSetterSlot = composer.L()
                    if (tempSetterChanged || tempSetterSlot === empty) {
                        tempSetterSlot = FluidFieldSetter(1, tempText, projectState, history, redoStack, prefs)
                        composer.f0(tempSetterSlot)
                    }
                    val onTempChange = tempSetterSlot as (Any?) -> Any?
                    composer.t()
                    L.v0.a(tempValue, onTempChange, tempWeight, false, null, FormLabelComposables.waterTempLabel, null, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464)
                    composer.s()

                    val metricsTopPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val metricsTopHash = O.d_2.D(composer)
                    val metricsTopLocals = composer.y()
                    val metricsTopMaterialized = a0.a_2.c(composer, root)
                    val metricsTopFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(metricsTopFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), metricsTopPolicy)
                    O.d_2.S(composer, y0.j_2.e(), metricsTopLocals)
                    val metricsTopSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != metricsTopHash) {
                        Outlines.updateCompositeKeyHash(metricsTopHash, composer, metricsTopHash, metricsTopSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), metricsTopMaterialized)
                    val metricsLocale = Locale.US
                    // The metric cards use Locale.US like the header. Velocity 1.234 shows as 1.23
                    // m/s, the pressure drop and volume also keep two decimals, and both weights
                    // keep one. Reynolds is rounded to an Int before toString.
                    MetricCard("PR\u0118DKO\u015a\u0106", String.format(metricsLocale, "%.2f", hydraulics.avgVelocityMs) + " m/s", b0_2.a(1.0f), composer, 6)
                    MetricCard("SPADEK \u0394P", String.format(metricsLocale, "%.2f", hydraulics.pressureDropKpa) + " kPa", b0_2.a(1.0f), composer, 6)
                    MetricCard("REYNOLDS", hydraulics.reynoldsNumber.roundToInt().toString(), b0_2.a(1.0f), composer, 6)
                    composer.s()

                    val metricsBottomPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val metricsBottomHash = O.d_2.D(composer)
                    val metricsBottomLocals = composer.y()
                    val metricsBottomMaterialized = a0.a_2.c(composer, root)
                    val metricsBottomFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(metricsBottomFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), metricsBottomPolicy)
                    O.d_2.S(composer, y0.j_2.e(), metricsBottomLocals)
                    val metricsBottomSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != metricsBottomHash) {
                        Outlines.updateCompositeKeyHash(metricsBottomHash, composer, metricsBottomHash, metricsBottomSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), metricsBottomMaterialized)
                    MetricCard("POJEMNO\u015a\u0106", String.format(metricsLocale, "%.2f", hydraulics.internalVolumeL) + " L", b0_2.a(1.0f), composer, 6)
                    MetricCard("MASA SUCHA", String.format(metricsLocale, "%.1f", hydraulics.dryWeightKg) + " kg", b0_2.a(1.0f), composer, 6)
                    MetricCard("Z MEDIUM", String.format(metricsLocale, "%.1f", hydraulics.wetWeightKg) + " kg", b0_2.a(1.0f), composer, 6)
                    composer.s()

                    // The regime line repeats the pressure drop in bar with four decimals, so
                    // 0.01234 bar shows as 0.0123.
                    val regimeLine = "Charakter przep\u0142ywu: " + hydraulics.flowRegime + " \u00b7 \u0394P = " +
                        String.format(metricsLocale, "%.4f", hydraulics.pressureDropBar) + " bar"
                    w1_2.b(regimeLine, null, CadColors.textMuted(), o2.a_2.a0(11), null, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 130994)
                    composer.t()
                }
                5 -> {
                    composer.V(-644930280)
                    w1_2.b("EKSPORT DOKUMENTACJI (IZOMETRIA 3D + LRA + STL)", null, CadColors.sectionTitle(), o2.a_2.a0(10), a.a_2.E(), monospace, o2.a_2.Z(0.8), null, 0L, 0, false, 0, 0, null, composer, 12782982, 0, 130834)
                    val exportTopPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val exportTopHash = O.d_2.D(composer)
                    val exportTopLocals = composer.y()
                    val exportTopMaterialized = a0.a_2.c(composer, root)
                    val exportTopFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(exportTopFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), exportTopPolicy)
                    O.d_2.S(composer, y0.j_2.e(), exportTopLocals)
                    val exportTopSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != exportTopHash) {
                        Outlines.updateCompositeKeyHash(exportTopHash, composer, exportTopHash, exportTopSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), exportTopMaterialized)
                    val firstExportColors = L.k_2.a(CadColors.primary(), composer)
                    val firstExportWeight = b0_2.a(1.0f)
                    // Six export buttons pass indices 0 to 5 to ExportAction and all share
                    // projectState. Each is keyed on context and onShowMessageChanged, since it
                    // captures both.
                    composer.V(-1746271574)
                    val firstExportChanged = composer.i(context) or onShowMessageChanged
                    var firstExportSlot = composer.L()
                    if (firstExportChanged || firstExportSlot === empty) {
                        firstExportSlot = ExportAction(context, projectState, onShowMessage, 0)
                        composer.f0(firstExportSlot)
                    }
                    val onFirstExport = firstExportSlot as () -> Any?
                    composer.t()
                    F0_2.b(onFirstExport, firstExportWeight, false, null, firstExportColors, null, null, null, ActionButton.Model3dStl, composer, 805306368, 492)
                    val secondExportColors = L.k_2.a(CadColors.secondary(), composer)
                    val secondExportWeight = b0_2.a(1.0f)
                    composer.V(-1746271574)
                    val secondExportChanged = composer.i(context) or onShowMessageChanged
                    var secondExportSlot = composer.L()
                    if (secondExportChanged || secondExportSlot === empty) {
                        secondExportSlot = ExportAction(context, projectState, onShowMessage, 1)
                        composer.f0(secondExportSlot)
                    }
                    val onSecondExport = secondExportSlot as () -> Any?
                    composer.t()
                    F0_2.b(onSecondExport, secondExportWeight, false, null, secondExportColors, null, null, null, ActionButton.PdfIsometric, composer, 805306368, 492)
                    composer.s()

                    val exportMiddlePolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val exportMiddleHash = O.d_2.D(composer)
                    val exportMiddleLocals = composer.y()
                    val exportMiddleMaterialized = a0.a_2.c(composer, root)
                    val exportMiddleFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(exportMiddleFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), exportMiddlePolicy)
                    O.d_2.S(composer, y0.j_2.e(), exportMiddleLocals)
                    val exportMiddleSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != exportMiddleHash) {
                        Outlines.updateCompositeKeyHash(exportMiddleHash, composer, exportMiddleHash, exportMiddleSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), exportMiddleMaterialized)
                    composer.V(-1746271574)
                    val thirdExportChanged = composer.i(context) or onShowMessageChanged
                    var thirdExportSlot = composer.L()
                    if (thirdExportChanged || thirdExportSlot === empty) {
                        thirdExportSlot = ExportAction(context, projectState, onShowMessage, 2)
                        composer.f0(thirdExportSlot)
                    }
                    val onThirdExport = thirdExportSlot as () -> Any?
                    composer.t()
                    val thirdExportWeight = b0_2.a(1.0f)
                    F0_2.g(onThirdExport, thirdExportWeight, false, null, null, null, null, ActionButton.PlanBendCsv, composer, 805306368, 508)
                    composer.V(-1746271574)
                    val fourthExportChanged = composer.i(context) or onShowMessageChanged
                    var fourthExportSlot = composer.L()
                    if (fourthExportChanged || fourthExportSlot === empty) {
                        fourthExportSlot = ExportAction(context, projectState, onShowMessage, 3)
                        composer.f0(fourthExportSlot)
                    }
                    val onFourthExport = fourthExportSlot as () -> Any?
                    composer.t()
                    val fourthExportWeight = b0_2.a(1.0f)
                    F0_2.g(onFourthExport, fourthExportWeight, false, null, null, null, null, ActionButton.BomCsv, composer, 805306368, 508)
                    composer.s()

                    val exportBottomPolicy = Z_2.b(x.i_2.h(8f), alignCenterVertically, composer, 6)
                    val exportBottomHash = O.d_2.D(composer)
                    val exportBottomLocals = composer.y()
                    val exportBottomMaterialized = a0.a_2.c(composer, root)
                    val exportBottomFactory = y0.j_2.a()
                    composer.Z()
                    if (composer.B()) composer.m(exportBottomFactory) else composer.i0()
                    O.d_2.S(composer, y0.j_2.c(), exportBottomPolicy)
                    O.d_2.S(composer, y0.j_2.e(), exportBottomLocals)
                    val exportBottomSetHash = y0.j_2.b()
                    if (composer.B() || composer.L() != exportBottomHash) {
                        Outlines.updateCompositeKeyHash(exportBottomHash, composer, exportBottomHash, exportBottomSetHash)
                    }
                    O.d_2.S(composer, y0.j_2.d(), exportBottomMaterialized)
                    composer.V(-1746271574)
                    val fifthExportChanged = composer.i(context) or onShowMessageChanged
                    var fifthExportSlot = composer.L()
                    if (fifthExportChanged || fifthExportSlot === empty) {
                        fifthExportSlot = ExportAction(context, projectState, onShowMessage, 4)
                        composer.f0(fifthExportSlot)
                    }
                    val onFifthExport = fifthExportSlot as () -> Any?
                    composer.t()
                    val fifthExportWeight = b0_2.a(1.0f)
                    F0_2.g(onFifthExport, fifthExportWeight, false, null, null, null, null, ActionButton.SvgMap, composer, 805306368, 508)
                    composer.V(-1746271574)
                    val sixthExportChanged = composer.i(context) or onShowMessageChanged
                    var sixthExportSlot = composer.L()
                    if (sixthExportChanged || sixthExportSlot === empty) {
                        sixthExportSlot = ExportAction(context, projectState, onShowMessage, 5)
                        composer.f0(sixthExportSlot)
                    }
                    val onSixthExport = sixthExportSlot as () -> Any?
                    composer.t()
                    F0_2.g(onSixthExport, b0_2.a(1.0f), false, null, null, null, null, ActionButton.ProjectJson, composer, 805306368, 508)
                    composer.s()

                    // The open-project button wraps importLauncher in LauncherAction and is
                    // rebuilt when composer.i(importLauncher) is true.
                    composer.V(5004770)
                    val launcherChanged = composer.i(importLauncher)
                    var openSlot = composer.L()
                    if (launcherChanged || openSlot === empty) {
                        openSlot = LauncherAction(importLauncher, 0)
                        composer.f0(openSlot)
                    }
                    val onOpen = openSlot as () -> Any?
                    composer.t()
                    F0_2.g(onOpen, androidx.compose.foundation.layout.c_2.d(root), false, null, null, null, null, ActionButton.ImportJson, composer, 805306416, 508)
                    composer.t()
                }
                else -> {
                    composer.V(670938930)
                    // composer.t() runs before the throw and matches the composer.V just above it.
                    composer.t()
                    throw G1.c_2()
                }
            }
            // A spacer of 10 ends the content column. The two composer.s() calls then close the
            // content column and the panel column, in that order.
            x.b_2.a(composer, androidx.compose.foundation.layout.c_2.e(root, 10f))
            composer.s()
            composer.s()
        }
        composer.t()
        composer.s()
    } else {
        // composer.Q() is the only work done when the skip test holds. The restart scope below is
        // registered in both cases.
        composer.Q()
    }

    val updateScope = composer.u()
    if (updateScope != null) {
        // When composer.u() returns a scope, a ScreenRestarter carrying the original message, both
        // callbacks, changed and the index 2 is handed to its f.
        updateScope.f(ScreenRestarter(message, onBack, onShowMessage, changed, 2))
    }
}

/**
 * Returns the current project from its state. ProjectPreviewSheet calls it again at each use
 * instead of keeping one copy.
 */
fun projectOf(projectState: MutableState<CadProProject>): CadProProject = projectState.value

/**
 * The yaw, pitch, zoom and pan readers all read floatValue of their float state.
 * ProjectPreviewSheet passes the results to PipeScene as plain floats.
 */
fun readYaw(state: MutableFloatState): Float = state.floatValue

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun readPitch(state: MutableFloatState): Float = state.floatValue

/**
 * Throws the e field of an I2.k_2 built by failure. Any other value, including null, passes
 * without effect.
 */
fun throwOnFailure(value: Any?) {
    if (value is I2.k_2) {
        throw value.a
    }
}

fun readZoom(state: MutableFloatState): Float = state.floatValue

fun readPanX(state: MutableFloatState): Float = state.floatValue

fun readPanY(state: MutableFloatState): Float = state.floatValue

/**
 * These one-line readers return a state's current value. ProjectPreviewSheet calls them at each
 * use, so every read gets the latest id, list or text.
 */
fun selectedRunIdOf(state: MutableState<String?>): String? = state.value

fun historyOf(state: MutableState<List<CadProProject>>): List<CadProProject> = state.value

fun segmentDxOf(state: MutableState<String>): String = state.value

fun segmentDyOf(state: MutableState<String>): String = state.value

fun segmentDzOf(state: MutableState<String>): String = state.value

fun coilSkuOf(state: MutableState<String>): String = state.value

fun coilSizeOf(state: MutableState<String>): String = state.value

fun coilPitchOf(state: MutableState<String>): String = state.value

fun coilTurnsOf(state: MutableState<String>): String = state.value

fun bundleCountOf(state: MutableState<String>): String = state.value

fun bundleLengthOf(state: MutableState<String>): String = state.value

fun redoStackOf(state: MutableState<List<CadProProject>>): List<CadProProject> = state.value

fun flowTextOf(state: MutableState<String>): String = state.value

fun tempTextOf(state: MutableState<String>): String = state.value

