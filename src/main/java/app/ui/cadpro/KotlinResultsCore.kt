/*
 * The part of the KotlinResults facade that the action classes call (saving the project, moving a
 * run, the clamps, the 3D scene and its projection, the metric card); the screen itself is in
 * KotlinResults.kt.
 */
@file:JvmName("KotlinResults")
@file:JvmMultifileClass

package app.ui.cadpro

import I2.z_2
import J2.w_2
import L.F0_2
import L.K_2
import L.c0_2
import L.w1_2
import O.a0_2
import O.d0_2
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
import app.ui.cad.ProjectFileLoader as ImportProjectCallback
import app.ui.cad.ProjectActions as InsertFittingAction
import app.ui.cad.ActionThunk as StateValueAction
import app.cad.ui.ToggleAction as ToggleStateAction
import cadtheme.CadColors
import app.cad.ui.CadToolbarActionDispatcher as AddSegmentAction
import app.cad.ui.PipeMoveAction as AxisStepAction
import app.cad.ui.generatePipeBundleAction as BundleAction
import app.cad.ui.PipeEditAction as CadEditAction
import app.cad.ui.ActionButton
import app.cad.ui.FormLabelComposables
import app.cad.ui.RouteMode as CadTab
import app.cad.ui.PipeItemLabelLambda as CatalogItemContent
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
import pl.lanbetix.app.domain.PipeCatalogItem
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

var cachedPersonIcon: n0.e_2? = null
var cachedRedoIcon: n0.e_2? = null

/**
 * Same build-once pattern, using cachedRedoIcon, with one command group that starts at 18.4,10.6
 * and is added with the same fill as the other icons.
 */
fun redoIcon(): n0.e_2 {
    val existing = cachedRedoIcon
    if (existing != null) return existing

    val builder = n0.d_2("Filled.Redo", false)
    val fill = X_2(x_2.b)
    val path = n0.f_2(0)
    path.k(18.4f, 10.6f)
    path.e(16.55f, 8.99f, 14.15f, 8.0f, 11.5f, 8.0f)
    path.f(-4.65f, 0.0f, -8.58f, 3.03f, -9.96f, 7.22f)
    path.i(3.9f, 16.0f)
    path.f(1.05f, -3.19f, 4.05f, -5.5f, 7.6f, -5.5f)
    path.f(1.95f, 0.0f, 3.73f, 0.72f, 5.12f, 1.88f)
    path.i(13.0f, 16.0f)
    path.h(9.0f)
    path.o(7.0f)
    path.j(-3.6f, 3.6f)
    path.d()
    n0.d_2.a(builder, path.a, 0, fill)
    val icon = builder.b()

    cachedRedoIcon = icon
    return icon
}

/**
 * Returns minimum when value is below it, otherwise value itself. A NaN value fails the comparison
 * and is returned as is. Example: (-2.5, 0.0) gives 0.0 and (3.0, 0.0) gives 3.0.
 */
fun coerceAtLeastDouble(value: Double, minimum: Double): Double {
    return if (value < minimum) minimum else value
}

/**
 * Clamps value into [minimum, maximum] after rejecting an inverted range. Example: (7000.0, 50.0,
 * 5000.0) gives 5000.0, which is how ProjectPreviewSheet caps the step size. A NaN value fails
 * both comparisons and comes back as NaN. Equal bounds are allowed and collapse every value to
 * that bound.
 */
fun coerceInDouble(value: Double, minimum: Double, maximum: Double): Double {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than " +
                "minimum $minimum.",
        )
    }
    return when {
        value < minimum -> minimum
        value > maximum -> maximum
        else -> value
    }
}

/**
 * Float version of coerceInDouble with the same empty-range check; (1.5f, 0f, 1f) returns 1f and
 * (-0.5f, 0f, 1f) returns 0f.
 */
fun coerceInFloat(value: Float, minimum: Float, maximum: Float): Float {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than " +
                "minimum $minimum.",
        )
    }
    return when {
        value < minimum -> minimum
        value > maximum -> maximum
        else -> value
    }
}

/**
 * Int clamp that clampRangeToSize uses for each packed bound; (-4, 0, 10) gives 0 and (12, 0, 10)
 * gives 10. Calling it with maximum below minimum throws before value is looked at.
 */
fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than " +
                "minimum $minimum.",
        )
    }
    return when {
        value < minimum -> minimum
        value > maximum -> maximum
        else -> value
    }
}

/**
 * Long clamp with the same rules as the Int version; equal bounds collapse every value, so (9L,
 * 5L, 5L) gives 5L.
 */
fun coerceInLong(value: Long, minimum: Long, maximum: Long): Long {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than " +
                "minimum $minimum.",
        )
    }
    return when {
        value < minimum -> minimum
        value > maximum -> maximum
        else -> value
    }
}

fun applyPipeOffset(
    run: PipeRun?,
    projectState: a0_2<CadProProject>,
    prefs: SharedPreferences,
    history: a0_2<List<CadProProject>>,
    redoStack: a0_2<List<CadProProject>>,
    dxMm: Double,
    dyMm: Double,
    dzMm: Double,
) {
    // With no run selected, nothing is changed and nothing is saved.
    if (run == null) return

    // A run with no nodes starts from the origin. For dx 600, dy 0 and dz 0 the new node is (600,
    // 0, 0), and a second call then gives (1200, 0, 0).
    val lastNode = J2.n_2.E0(run.nodes) as Vec3? ?: Vec3(0.0, 0.0, 0.0)
    val newNode = Vec3(lastNode.x + dxMm, lastNode.y + dyMm, lastNode.z + dzMm)

    // The run is copied rather than changed in place, so the previous project value stays intact
    // when saveProject puts it on history.
    val editedRun = run.copy(nodes = J2.n_2.I0(run.nodes, newNode))

    val projectValue = projectState.value
    val runs = projectState.value.runs
    // Every run whose id matches is replaced by editedRun and all other runs keep their order;
    // J2.p_2.o0(runs, 10) sets the list's initial capacity.
    val updatedRuns = ArrayList<PipeRun>(J2.p_2.o0(runs, 10))
    for (pipeRun in runs) {
        updatedRuns.add(if (pipeRun.id == run.id) editedRun else pipeRun)
    }

    // The project is copied with the new run list and passed to saveProject, which records the old
    // value before replacing it.
    saveProject(prefs, history, projectState, redoStack, projectValue.copy(runs = updatedRuns))
}

/**
 * Records one edit. The current project is added to history first, because reading
 * projectState.value after the assignment would store the new project instead. redoStack is reset
 * to w_2.e, so a redo cannot follow a fresh edit. Then the new project is set and serialized under
 * current_pro_project, the key ProjectPreviewSheet reads when it first creates the project slot.
 */
fun saveProject(
    prefs: SharedPreferences,
    history: androidx.compose.runtime.MutableState<*>,
    projectState: androidx.compose.runtime.MutableState<*>,
    redoStack: androidx.compose.runtime.MutableState<*>,
    project: CadProProject,
) {
    history as a0_2<List<CadProProject>>; projectState as a0_2<CadProProject>; redoStack as a0_2<List<CadProProject>>
    // history becomes J2.n_2.L0 applied to J2.n_2.I0(history.value, projectState.value). Neither
    // list is changed in place; the state receives a new value.
    history.value = J2.n_2.L0(J2.n_2.I0(history.value, projectState.value))
    redoStack.value = w_2.e
    projectState.value = project
    // apply() updates the preferences in memory at once and writes them to disk in the background,
    // so the call does not block the caller.
    prefs.edit().putString("current_pro_project", CadProEngine.serializeProJson(project)).apply()
}

/**
 * Draws the project in a canvas that also takes gesture input. Camera values arrive as plain
 * floats, and onGesture is the only path back to the caller's states. The two Paint objects are
 * created once per call site and reused. The draw callback is rebuilt only when one of its inputs
 * passes its check.
 */
fun PipeScene(
    project: CadProProject,
    selectedRunId: String?,
    welds: List<WeldPoint>,
    showWeldLabels: Boolean,
    yaw: Float,
    pitch: Float,
    zoom: Float,
    panX: Float,
    panY: Float,
    onGesture: V2.h,
    composer: p_2,
    changed: Int,
) {
    composer.X(2135173025)
    // Each argument adds one of a pair of values, the higher when its check returns true: project
    // 4/2, selectedRunId 32/16, welds 256/128, showWeldLabels 2048/1024, then yaw, pitch, zoom,
    // panX and panY from 16384/8192 up to 67108864/33554432.
    val dirty = changed or (if (composer.i(project)) 4 else 2) or
        (if (composer.g(selectedRunId)) 32 else 16) or
        (if (composer.i(welds)) 256 else 128) or
        (if (composer.h(showWeldLabels)) 2048 else 1024) or
        (if (composer.d(yaw)) 16384 else 8192) or
        (if (composer.d(pitch)) 131072 else 65536) or
        (if (composer.d(zoom)) 1048576 else 524288) or
        (if (composer.d(panX)) 8388608 else 4194304) or
        (if (composer.d(panY)) 67108864 else 33554432)
    // The lower values add up to 38347922. Equality with 306783378 therefore also needs bit 28
    // (268435456), which only changed can supply because onGesture adds no bits here, and bit 0
    // must be clear.
    if ((dirty and 0x12492493) == 306783378 && composer.C()) {
        composer.Q()
    } else {
        composer.V(1849434622)
        var labelPaintSlot = composer.L()
        val empty = O.l_2.a
        if (labelPaintSlot === empty) {
            val paint = Paint()
            labelPaintSlot = paint
            // labelPaint uses colour -1 (every ARGB bit set), size 22, bold monospace and centred
            // text with anti-aliasing. Its slot has no key, so the same Paint lives as long as the
            // call site.
            paint.color = -1
            paint.textSize = 22.0f
            paint.typeface = Typeface.create(Typeface.MONOSPACE, 1)
            paint.textAlign = Paint.Align.CENTER
            paint.isAntiAlias = true
            composer.f0(labelPaintSlot)
        }
        val labelPaint = labelPaintSlot as Paint
        composer.q(false)
        composer.V(1849434622)
        var infoPaintSlot = composer.L()
        if (infoPaintSlot === empty) {
            val paint = Paint()
            infoPaintSlot = paint
            // infoPaint uses the parsed colour with plain monospace at size 22 and keeps Paint's
            // default left alignment. Its slot is also unkeyed.
            paint.color = Color.parseColor("#EED9C4")
            paint.textSize = 22.0f
            paint.typeface = Typeface.MONOSPACE
            paint.isAntiAlias = true
            composer.f0(infoPaintSlot)
        }
        val infoPaint = infoPaintSlot as Paint
        composer.q(false)
        // latestGesture comes from O.d_2.O(onGesture, composer). The gesture input block is
        // rebuilt only when composer.g(latestGesture) is true and is attached together with z_2.a.
        val latestGesture = O.d_2.O(onGesture, composer)
        val fillMax = androidx.compose.foundation.layout.c_2.b
        val unitKey = z_2.a
        composer.V(5004770)
        val gestureChanged = composer.g(latestGesture)
        var inputSlot = composer.L()
        if (gestureChanged || inputSlot === empty) {
            inputSlot = SceneGestureInput(latestGesture, null)
            composer.f0(inputSlot)
        }
        val gestureBlock = inputSlot as V2.e_2
        composer.q(false)
        val sceneModifier = v_2.a(fillMax, unitKey, gestureBlock)
        composer.V(-1224400529)
        // Each masked comparison matches the value added above when that argument's check returned
        // true. For example, zoom's 1048576 sits inside 0x380000 and panY's 67108864 inside
        // 0xe000000. project, welds and both paints are checked again directly. Any match rebuilds
        // SceneDrawer with the current camera values and data.
        val sceneChanged = composer.i(project) or ((0x380000 and dirty) == 1048576) or
            ((0x1c00000 and dirty) == 8388608) or ((0xe000000 and dirty) == 67108864) or
            ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072) or
            ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048) or
            composer.i(welds) or composer.i(labelPaint) or composer.i(infoPaint)
        var drawSlot = composer.L()
        if (sceneChanged || drawSlot === empty) {
            val drawer = SceneDrawer(project, zoom, panX, panY, yaw, pitch, showWeldLabels, welds, infoPaint, selectedRunId, labelPaint)
            composer.f0(drawer)
            drawSlot = drawer
        }
        val onDraw = drawSlot as (Any?) -> Any?
        composer.q(false)
        // g2.k_2.e receives the modifier that carries the gesture block, together with the drawer
        // callback.
        g2.k_2.e(sceneModifier, onDraw, composer, 0)
    }
    val updateScope = composer.u()
    if (updateScope != null) {
        // The update scope's d receives a SceneRestarter holding every argument and the original
        // changed value.
        updateScope.d = SceneRestarter(project, selectedRunId, welds, showWeldLabels, yaw, pitch, zoom, panX, panY, onGesture, changed)
    }
}

// Rotates the point around the origin by yaw then pitch; returns screen x, screen y and depth.
fun projectPoint(
    origin: Vec3,
    cosYaw: Double,
    sinYaw: Double,
    cosPitch: Double,
    sinPitch: Double,
    centerX: Float,
    scale: Float,
    centerY: Float,
    point: Vec3,
): Triple<Float, Float, Double> {
    // Coordinates are taken relative to origin, so origin itself lands at (centerX, centerY) with
    // depth 0.
    val dx = point.x - origin.x
    val dy = point.y - origin.y
    val dz = point.z - origin.z
    // rotatedDepth is the yawed component along the view axis before pitch is applied; both
    // screenY and depth use it.
    val rotatedDepth = dy * cosYaw + dx * sinYaw
    val screenX: Float = (dx * cosYaw - dy * sinYaw).toFloat() * scale + centerX
    // The vertical term is subtracted from centerY, so a point with a larger rotated height is
    // drawn higher on a canvas whose y grows downward. Example with yaw and pitch 0 (cos 1, sin
    // 0), scale 2 and centre (200, 150): point (100, 0, 50) gives screenX 400, screenY 50 and
    // depth 0.
    val screenY: Float = centerY - (dz * cosPitch - rotatedDepth * sinPitch).toFloat() * scale
    // Example with yaw 90 degrees (cos 0, sin 1) and pitch 0: point (100, 0, 0) gives rotatedDepth
    // 100, lands on (centerX, centerY) and has depth 100.
    val depth: Double = rotatedDepth * cosPitch + dz * sinPitch
    return Triple(screenX, screenY, depth)
}

/**
 * Shows a rounded card with a small label above a larger value. Only value and modifier add check
 * bits (32/16 and 256/128). The body is skipped when (dirty and 0x93) equals 146 and composer.C()
 * is true.
 */
fun MetricCard(label: String, value: String, modifier: a0.o_2, composer: p_2, changed: Int) {
    composer.X(2118090941)
    val dirty = changed or (if (composer.g(value)) 32 else 16) or (if (composer.g(modifier)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.C()) {
        composer.Q()
    } else {
        // The same 8 is used for the corner shape C.e_2.a and for the value passed to b_2.h around
        // the background.
        val corner = 8f
        val cardModifier = androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.a_2.b(a.a_2.z(modifier, C.e_2.a(corner)), CadColors.metricBackground, h0.P_2.a),
            corner,
        )
        val columnPolicy = q_2.a(x.i_2.c, a0.b_2.p, composer, 0)
        val cardHash = composer.P_3
        val cardLocals = composer.n()
        val cardMaterialized = a0.a_2.c(composer, cardModifier)
        val cardFactory = y0.j_2.b
        composer.Z()
        // Whether the card node is created with composer.m or reused with composer.i0 depends on
        // composer.O_3. The hash update below uses the same flag.
        if (composer.O_3) {
            composer.m(cardFactory)
        } else {
            composer.i0()
        }
        O.d_2.S(composer, y0.j_2.f, columnPolicy)
        O.d_2.S(composer, y0.j_2.e, cardLocals)
        val cardSetHash = y0.j_2.g
        if (composer.O_3 || composer.L() != cardHash) {
            Outlines.updateCompositeKeyHash(cardHash, composer, cardHash, cardSetHash)
        }
        O.d_2.S(composer, y0.j_2.d, cardMaterialized)
        val labelColor = CadColors.metricLabel
        val monospace = M0.p_2.c
        // The label is drawn at size 9 in the metricLabel colour with the monospace family.
        w1_2.b(label, null, labelColor, o2.a_2.a0(9), null, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 130994)
        val valueColor = CadColors.metricValue
        val valueWeight = M0.k_2.j
        // (dirty shr 3) and 0xe moves value's bits down three places, so 32 becomes 4 and 16
        // becomes 2. 0x30d80 is or-ed in before the result goes to w1_2.b.
        w1_2.b(value, null, valueColor, o2.a_2.a0(13), valueWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty shr 3) and 0xe or 0x30d80, 0, 131026)
        composer.q(true)
    }
    val updateScope = composer.u()
    if (updateScope != null) {
        // MetricCardRestarter receives label, value, modifier, the original changed value and
        // index 0.
        updateScope.d = MetricCardRestarter(label, value, modifier, changed, 0)
    }
}

