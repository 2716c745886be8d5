/*
 * Turns a canvas tap into an edit of the shared Compose state, chosen by the current tool mode.
 * SELECT only updates selectedId and selectedKind. The other tools append a frame, profile, line,
 * dimension or drilling to a copy of the project and pass it to persistProject along with the
 * prefs and both stacks. The two-point tools keep their first point in pendingPoint between taps.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.cad.ui2.formatMm
import app.cad.ui2.persistProject
import pl.lanbetix.app.domain.CadDimension
import pl.lanbetix.app.domain.CadDrilling
import pl.lanbetix.app.domain.CadFillConfig
import pl.lanbetix.app.domain.CadFrame
import pl.lanbetix.app.domain.CadLine
import pl.lanbetix.app.domain.CadProfile
import pl.lanbetix.app.domain.CadProject
import pl.lanbetix.app.domain.CadSection
import pl.lanbetix.app.domain.CadWorkspaceEngine
import pl.lanbetix.app.domain.ExpandedMember

/**
 * Handles a tap on the CAD canvas according to the active tool mode.
 * Hit-testing uses the raw tap position, new geometry uses the grid-snapped one.
 */
internal class CadCanvasTapHandler(
    private val notifier: (String) -> Unit,
    // Expanded members used by the drilling tool
    private val members: List<ExpandedMember>,
    private val gridStep: MutableIntState,
    private val snapEnabled: MutableState<Boolean>,
    private val toolMode: MutableState<ToolMode>,
    private val projectState: MutableState<CadProject>,
    private val selectedId: MutableState<String?>,
    private val selectedKind: MutableState<ScreenMode>,
    private val frameWidthText: MutableState<String>,
    private val frameHeightText: MutableState<String>,
    private val activeSection: MutableState<CadSection>,
    private val frameMaterial: MutableState<String>,
    private val fillEnabled: MutableState<Boolean>,
    private val fillColor: MutableState<String>,
    private val prefs: SharedPreferences,
    private val undoStack: MutableState<List<CadProject>>,
    private val redoStack: MutableState<List<CadProject>>,
    private val pendingPoint: MutableState<Pair<Double, Double>?>,
) : (Double, Double) -> Unit {

    override fun invoke(rawX: Double, rawY: Double) {
        // Both coordinates use the same grid step and flag. New geometry is placed at the snapped
        // x and y, while rawX and rawY stay in use for hit-testing in SELECT and DRILLING.
        val x = CadWorkspaceEngine.snapValue(rawX, gridStep.intValue, snapEnabled.value)
        val y = CadWorkspaceEngine.snapValue(rawY, gridStep.intValue, snapEnabled.value)

        when (toolMode.value) {
            ToolMode.SELECT -> {
                // Frames are searched from the end of the list, so where hit boxes overlap the
                // frame added last wins. Each box is grown by 60 on every side: a frame at x = 0
                // with width 1000 is hit for rawX from -60 to 1060.
                val clickedFrame = projectState.value.frames.asReversed().firstOrNull { frame ->
                    rawX >= frame.x - 60 && rawX <= frame.x + frame.widthMm + 60 &&
                    rawY >= frame.y - 60 && rawY <= frame.y + frame.heightMm + 60
                }
                // Picks the profile nearest the raw tap and keeps it only when that distance is
                // under 90. The empty check is needed because minBy throws on an empty list.
                val clickedProfile = if (projectState.value.profiles.isEmpty()) null
                    else projectState.value.profiles.minBy { p ->
                        CadWorkspaceEngine.distanceToSegment(rawX, rawY, p.x1.toDouble(), p.y1.toDouble(), p.x2.toDouble(), p.y2.toDouble())
                    }.takeIf { p ->
                        CadWorkspaceEngine.distanceToSegment(rawX, rawY, p.x1.toDouble(), p.y1.toDouble(), p.x2.toDouble(), p.y2.toDouble()) < 90.0
                    }
                // A profile hit wins over a frame hit. A tap on neither clears the selection and
                // leaves selectedKind as it was.
                selectedId.value = clickedProfile?.id ?: clickedFrame?.id
                if (selectedId.value != null) selectedKind.value = ScreenMode.PROPS
            }

            ToolMode.FRAME -> {
                // Unparseable text falls back to 2000 by 1000, and parsed values are clamped, so
                // width "150" becomes 200 and height "8000" becomes 5000.
                val width = frameWidthText.value.toDoubleOrNull()?.coerceIn(200.0, 10000.0) ?: 2000.0
                val height = frameHeightText.value.toDoubleOrNull()?.coerceIn(200.0, 5000.0) ?: 1000.0
                // The frame's x and y are its minimum corner, matching the SELECT hit box. The
                // name number is the frame count plus one, and a fill is attached only while
                // fillEnabled is set.
                val newFrame = CadFrame(
                    name = "Rama ${projectState.value.frames.size + 1}",
                    x = x, y = y, widthMm = width, heightMm = height,
                    section = activeSection.value, joint = frameMaterial.value,
                    fill = if (fillEnabled.value) CadFillConfig(orientation = fillColor.value, section = CadWorkspaceEngine.CATALOG_SECTIONS[4], spacingMm = 70.0) else null
                )
                persistProject(prefs, undoStack, projectState, redoStack, projectState.value.copy(frames = projectState.value.frames + newFrame))
                selectedId.value = newFrame.id
                notifier("Dodano ramę ${width.formatMm()}×${height.formatMm()} mm")
            }

            ToolMode.SECTION_LINE -> {
                // SECTION_LINE, LINE and DIMENSION all share one pendingPoint. A first point
                // stored under one of them becomes point A for whichever of these modes is active
                // at the next tap.
                if (pendingPoint.value == null) {
                    pendingPoint.value = x to y
                    notifier("Punkt A (${x.formatMm()}, ${y.formatMm()}) — kliknij punkt B")
                } else {
                    val first = pendingPoint.value!!
                    // Segments of length 10 or less add nothing: A (0, 0) and B (6, 8) give
                    // exactly 10. The pending point is still cleared below, so the next tap starts
                    // over.
                    if (Math.hypot(x - first.first, y - first.second) > 10) {
                        val profile = CadProfile(label = activeSection.value.label, x1 = first.first, y1 = first.second, x2 = x, y2 = y, section = activeSection.value)
                        persistProject(prefs, undoStack, projectState, redoStack, projectState.value.copy(profiles = projectState.value.profiles + profile))
                        selectedId.value = profile.id
                        notifier("Dodano profil ${Math.hypot(x - first.first, y - first.second).formatMm()} mm")
                    }
                    pendingPoint.value = null
                }
            }

            ToolMode.LINE -> {
                // Unlike SECTION_LINE and DIMENSION, this tool sends no message on either tap.
                if (pendingPoint.value == null) pendingPoint.value = x to y
                else {
                    val first = pendingPoint.value!!
                    if (Math.hypot(x - first.first, y - first.second) > 10) {
                        val line = CadLine(x1 = first.first, y1 = first.second, x2 = x, y2 = y)
                        persistProject(prefs, undoStack, projectState, redoStack, projectState.value.copy(lines = projectState.value.lines + line))
                    }
                    pendingPoint.value = null
                }
            }

            ToolMode.DIMENSION -> {
                if (pendingPoint.value == null) {
                    pendingPoint.value = x to y
                    notifier("Wymiar: zaznacz drugi punkt")
                } else {
                    val first = pendingPoint.value!!
                    if (Math.hypot(x - first.first, y - first.second) > 10) {
                        val dim = CadDimension(
                            x1 = first.first, y1 = first.second, x2 = x, y2 = y,
                            offsetMm = -110.0,
                        )
                        persistProject(prefs, undoStack, projectState, redoStack, projectState.value.copy(dimensions = projectState.value.dimensions + dim))
                    }
                    pendingPoint.value = null
                }
            }

            ToolMode.DRILLING -> {
                // Attach a drilling to the member nearest to the tap
                val member = members.minByOrNull { m ->
                    CadWorkspaceEngine.distanceToSegment(rawX, rawY, m.x1, m.y1, m.x2, m.y2)
                }
                if (member != null) {
                    // Count and diameter are fixed here and also written literally into the
                    // message below, so changing one means changing the other.
                    val drilling = CadDrilling(
                        targetId = member.id,
                        count = 3, diameterMm = 10.5, startOffsetMm = 120.0,
                        spacingMm = 220.0,
                    )
                    persistProject(prefs, undoStack, projectState, redoStack,
                        projectState.value.copy(drillings = projectState.value.drillings + drilling))
                    notifier("Dodano 3× Ø10,5 mm na ${member.role}")
                }
            }
        }
    }
}
