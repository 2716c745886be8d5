/*
 * Turns a CadProject (frames, free profiles, lines, dimensions and drillings) into workshop
 * outputs: straight members, automatic dimensions, a grouped cut list, bar nesting, surface area,
 * an SVG drawing, a CSV cut list and PDF document data. expandMembers is the central step.
 * computeCutList, estimateSurfaceAreaM2, exportTechnicalSvg and buildWorkshopPdfData each call it
 * again on the same project rather than sharing one result. The cut list feeds bar nesting, and
 * both feed the PDF data. The object keeps no mutable state; it holds only constant catalogs and
 * the JSON configuration used to load and save projects.
 */
package pl.lanbetix.app.domain

import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import pdf.report.CadDrawingData
import pdf.report.PdfDocument2

object CadWorkspaceEngine {

    /**
     * Density values paired with material labels, looked up by densityForMaterial and passed to
     * the section weight calculation.
     */
    val MATERIALS = listOf(
        "Stal czarna S235" to 7850.0,
        "Stal nierdzewna 304" to 7930.0,
        "Aluminium 6060" to 2700.0
    )

    /**
     * The example projects pick entries by index (0, 1, 2, 4, 5, 6), so reordering or inserting
     * entries changes the sections those examples use.
     */
    val CATALOG_SECTIONS: List<CadSection> = listOf(
        CadSection("40x40x2", "Profil 40×40×2", CadSectionShape.SQUARE, 40.0, 40.0, 2.0),
        CadSection("50x50x2", "Profil 50×50×2", CadSectionShape.SQUARE, 50.0, 50.0, 2.0),
        CadSection("60x40x2", "Profil 60×40×2", CadSectionShape.RECT, 60.0, 40.0, 2.0),
        CadSection("80x40x3", "Profil 80×40×3", CadSectionShape.RECT, 80.0, 40.0, 3.0),
        CadSection("100x20x1.5", "Profil 100×20×1.5", CadSectionShape.RECT, 100.0, 20.0, 1.5),
        CadSection("80x20x1.5", "Profil 80×20×1.5", CadSectionShape.RECT, 80.0, 20.0, 1.5),
        CadSection("40x20x2", "Profil 40×20×2", CadSectionShape.RECT, 40.0, 20.0, 2.0),
        CadSection("30x20x2", "Profil 30×20×2", CadSectionShape.RECT, 30.0, 20.0, 2.0),
        CadSection("25x25x2", "Profil 25×25×2", CadSectionShape.SQUARE, 25.0, 25.0, 2.0),
        CadSection("20x20x1.5", "Profil 20×20×1.5", CadSectionShape.SQUARE, 20.0, 20.0, 1.5),
        CadSection("15x15x1.5", "Profil 15×15×1.5", CadSectionShape.SQUARE, 15.0, 15.0, 1.5),
        CadSection("R42.4x2", "Rura Ø42.4×2", CadSectionShape.ROUND, 42.4, 42.4, 2.0),
        CadSection("R33.7x2", "Rura Ø33.7×2", CadSectionShape.ROUND, 33.7, 33.7, 2.0),
        CadSection("R25x2", "Rura Ø25×2", CadSectionShape.ROUND, 25.0, 25.0, 2.0),
        CadSection("P12", "Pręt pełny Ø12", CadSectionShape.BAR, 12.0, 12.0, 6.0),
        CadSection("P14", "Pręt pełny Ø14", CadSectionShape.BAR, 14.0, 14.0, 7.0),
        CadSection("F40x5", "Płaskownik 40×5", CadSectionShape.FLAT, 40.0, 5.0, 5.0),
        CadSection("L40x40x4", "Kątownik 40×40×4", CadSectionShape.ANGLE, 40.0, 40.0, 4.0)
    )

    /**
     * The label must match exactly, including case. An unknown label falls back to 7850.0, the
     * same value as the first entry.
     */
    fun densityForMaterial(material: String): Double =
        MATERIALS.find { (label, _) -> label == material }?.second ?: 7850.0

    /**
     * Rounds to the nearest grid multiple. For example, 123.0 with grid 10 gives 12.3, which
     * rounds to 12 and returns 120.0, while 125.0 gives 12.5, which roundToInt rounds up to 130.0.
     * With snapping off or a grid of zero or less, the value is returned unchanged.
     */
    fun snapValue(value: Double, gridSnapMm: Int, snapToGrid: Boolean): Double =
        if (!snapToGrid || gridSnapMm <= 0) value else {
            val step = gridSnapMm.toDouble()
            (value / step).roundToInt() * step
        }

    /**
     * atan2 returns a result in the range -180 to 180 degrees, measured from the positive x axis.
     * For example, (0,0) to (0,10) gives 90.
     */
    fun angleDeg(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        val rad = atan2(y2 - y1, x2 - x1)
        return rad * 180.0 / PI
    }

    /** Odległość punktu od odcinka (mm). */
    fun distanceToSegment(px: Double, py: Double, ax: Double, ay: Double, bx: Double, by: Double): Double {
        // Projects the point onto the segment's line as parameter t, where 0 is endpoint a and 1
        // is endpoint b.
        val dx = bx - ax
        val dy = by - ay
        val lenSq = dx * dx + dy * dy
        // A segment shorter than about 0.001 mm is treated as a single point, which avoids
        // dividing by a near-zero length.
        if (lenSq < 1e-6) return hypot(px - ax, py - ay)
        val t = ((px - ax) * dx + (py - ay) * dy) / lenSq
        // Clamping keeps the nearest point on the segment itself. For example, a=(0,0), b=(10,0)
        // and p=(15,5) give t=1.5, clamped to 1, so the distance is hypot(5,5), about 7.07.
        val tc = t.coerceIn(0.0, 1.0)
        return hypot(px - (ax + tc * dx), py - (ay + tc * dy))
    }

    /**
     * Every frame gets a width and a height dimension on its top and left edges, offset 130 outward. A
     * frame with a fill also gets one clear-gap dimension.
     */
    fun computeAutoDimensions(project: CadProject): List<CadDimension> {
        val out = mutableListOf<CadDimension>()
        for (frame in project.frames) {
            val f = frame.fill
            out += CadDimension("auto:${frame.id}:w", frame.x, frame.y, frame.x + frame.widthMm, frame.y, -130.0)
            out += CadDimension("auto:${frame.id}:h", frame.x, frame.y, frame.x, frame.y + frame.heightMm, 130.0)
            if (f != null) {
                val sw = frame.section.widthMm
                val fw = f.section.widthMm
                val horizontal = f.orientation == "horizontal"
                // The span is the inner opening between two frame members. Horizontal fill bars
                // stack across the height; vertical ones spread across the width.
                val span = if (horizontal) frame.heightMm - 2 * sw else frame.widthMm - 2 * sw
                // A count of zero or less means the count is derived from spacing. For example,
                // span 1380, fill width 80 and spacing 45 give floor(1335/125) = 10 bars. Spacing
                // below 5 is treated as 5, and at least 1 bar is used.
                val n = if (f.count > 0) f.count else
                    max(1, floor((span - f.spacingMm) / (max(5.0, f.spacingMm) + fw)).toInt())
                // n bars leave n+1 equal gaps. Continuing the example, (1380 - 800) / 11 = 52.7,
                // which rounds to 53.
                val gap = ((span - n * fw) / (n + 1)).roundToInt()
                // A gap of zero or less means the fill does not fit, so no gap dimension is
                // emitted. The dimension runs down the frame's right edge, starting one section
                // width below the top.
                if (gap > 0) {
                    out += CadDimension(
                        "auto:${frame.id}:gap",
                        frame.x + frame.widthMm,
                        frame.y + sw,
                        frame.x + frame.widthMm,
                        frame.y + sw + gap,
                        110.0,
                        "Prześwit $gap mm"
                    )
                }
            }
        }
        return out
    }

    /**
     * Each frame becomes four members laid on the section centrelines, followed by its fill bars.
     * Free profiles come after all frames. The seq counter runs from 1 across the whole project.
     */
    fun expandMembers(project: CadProject): List<ExpandedMember> {
        var seq = 1
        val members = mutableListOf<ExpandedMember>()

        for (frame in project.frames) {
            val sw = frame.section.widthMm
            val half = sw / 2.0
            // Only the exact string "miter" selects mitred 45° corners. Any other joint value
            // gives square 90° butt cuts.
            val ex = frame.joint == "miter"
            val miterAngle = if (ex) 45.0 else 90.0
            val innerW = frame.widthMm
            // With mitres, the side members run the full frame height. With butt joints, they fit
            // between top and bottom, so their length is reduced by two section widths, never
            // below 10.
            val innerH = if (ex) frame.heightMm else max(10.0, frame.heightMm - 2 * sw)
            val leftLen = innerH
            val rightLen = innerH
            val topBotLen = innerW

            var yLeft = frame.y
            var yRight = frame.y + frame.heightMm
            var yTop = frame.y
            var yBot = frame.y + frame.heightMm
            // With butt joints, the side members' drawn endpoints also move inward by one section
            // width at each end. The top and bottom members always span the full width.
            if (!ex) {
                yLeft += sw
                yRight -= sw
                yTop += sw
                yBot -= sw
            }

            members += ExpandedMember(
                "${frame.id}:top", frame.id, "Rama góra",
                frame.x, frame.y + half,
                frame.x + frame.widthMm, frame.y + half,
                frame.section, topBotLen, miterAngle, miterAngle, seq++
            )
            members += ExpandedMember(
                "${frame.id}:bottom", frame.id, "Rama dół",
                frame.x, frame.y + frame.heightMm - half,
                frame.x + frame.widthMm, frame.y + frame.heightMm - half,
                frame.section, topBotLen, miterAngle, miterAngle, seq++
            )
            members += ExpandedMember(
                "${frame.id}:left", frame.id, "Rama lewa",
                frame.x + half, yLeft,
                frame.x + half, yRight,
                frame.section, leftLen, miterAngle, miterAngle, seq++
            )
            members += ExpandedMember(
                "${frame.id}:right", frame.id, "Rama prawa",
                frame.x + frame.widthMm - half, yTop,
                frame.x + frame.widthMm - half, yBot,
                frame.section, rightLen, miterAngle, miterAngle, seq++
            )

            // A frame without a fill ends here, and the loop continues with the next frame.
            val fill = frame.fill ?: continue
            // Both inner opening sizes are floored at 10 mm so very small frames still give a
            // positive span.
            val innerIw = max(10.0, innerW - 2 * sw)
            val innerIh = max(10.0, frame.heightMm - 2 * sw)
            val fw = fill.section.widthMm
            val horizontal = fill.orientation == "horizontal"
            if (horizontal) {
                // Uses the same count-from-spacing rule as computeAutoDimensions, but applied to
                // the inner height of the opening.
                val n = if (fill.count > 0) fill.count else
                    max(1, floor((innerIh - fill.spacingMm) / (max(5.0, fill.spacingMm) + fw)).toInt())
                val gap = (innerIh - n * fw) / (n + 1)
                // A negative gap means the bars do not fit. The whole fill for this frame is then
                // omitted, and the loop moves to the next frame.
                if (gap < 0) continue
                for (i in 0 until n) {
                    // Bar i has i+1 gaps and i bars above it, and the extra half width puts it on
                    // the centreline. For example, with gap 70 and width 100, bar 0 sits at
                    // frame.y + sw + 70 + 50.
                    val y = frame.y + sw + gap * (i + 1) + fw * i + fw / 2.0
                    members += ExpandedMember(
                        "${frame.id}:fill:$i", frame.id, "Wypełnienie poz.",
                        frame.x + sw, y, frame.x + frame.widthMm - sw, y,
                        fill.section, innerIw, 90.0, 90.0, seq++
                    )
                }
            } else {
                val n = if (fill.count > 0) fill.count else
                    max(1, floor((innerIw - fill.spacingMm) / (max(5.0, fill.spacingMm) + fw)).toInt())
                val gap = (innerIw - n * fw) / (n + 1)
                if (gap < 0) continue
                for (i in 0 until n) {
                    // Same placement as the horizontal case, measured along x from the inner left
                    // edge.
                    val x = frame.x + sw + gap * (i + 1) + fw * i + fw / 2.0
                    members += ExpandedMember(
                        "${frame.id}:fill:$i", frame.id, "Wypełnienie pion.",
                        x, frame.y + sw, x, frame.y + frame.heightMm - sw,
                        fill.section, innerIh, 90.0, 90.0, seq++
                    )
                }
            }
        }

        // A free profile's length comes from its endpoints. Profiles 1 mm long or shorter are
        // dropped. The cut angles are taken from the profile as given.
        for (prof in project.profiles) {
            val len = hypot(prof.x2 - prof.x1, prof.y2 - prof.y1)
            if (len <= 1) continue
            members += ExpandedMember(
                prof.id, prof.id, prof.label,
                prof.x1, prof.y1, prof.x2, prof.y2,
                prof.section, len, prof.cutStartDeg, prof.cutEndDeg, seq++
            )
        }

        return members
    }

    /**
     * Groups identical pieces by section label, rounded length and the rounded smaller and larger
     * cut angle. Pieces cut 45/90 and 90/45 therefore share one row.
     */
    fun computeCutList(project: CadProject): List<CutListRow> {
        val density = densityForMaterial(project.material)
        // The linked map keeps first-seen order, and the final sort then orders rows by label and
        // by length, longest first.
        val grouped = linkedMapOf<String, MutableList<ExpandedMember>>()
        for (m in expandMembers(project)) {
            val key =
                "${m.section.label}|${m.lengthMm.roundToInt()}|${min(m.cutStartDeg, m.cutEndDeg).roundToInt()}|${max(m.cutStartDeg, m.cutEndDeg).roundToInt()}"
            grouped.getOrPut(key) { mutableListOf() }.add(m)
        }
        return grouped.map { (key, members) ->
            val sample = members.first()
            val len = sample.lengthMm.roundToInt()
            val start = min(sample.cutStartDeg, sample.cutEndDeg).roundToInt()
            val end = max(sample.cutStartDeg, sample.cutEndDeg).roundToInt()
            val qty = members.size
            // Total length in metres uses the rounded length. For example, 1920 mm × 4 pieces
            // gives 7.68 m.
            val totalLen = len.toDouble() * qty / 1000.0
            // Weight is the section's per-metre value at this density, multiplied by the total
            // metres.
            val totalWeight = sample.section.kgPerMeter(density) * totalLen
            CutListRow(key, sample.section.label, len, start, end, qty, totalLen, totalWeight)
        }.sortedWith(compareBy<CutListRow> { it.sectionLabel }.thenByDescending { it.lengthMm })
    }

    fun computeBarNesting(
        cutList: List<CutListRow>,
        barLengthMm: Int = 6000,
        kerfMm: Int = 3
    ): List<NestedBar> {
        // Bar length is forced to at least 500 and kerf to at least 0.
        val barMm = max(500, barLengthMm)
        val kerf = max(0, kerfMm)
        val pieces = mutableListOf<Pair<String, Int>>()
        for (row in cutList) {
            repeat(row.quantity) {
                // Each piece is clamped between 10 mm and the bar length, so an over-long piece
                // fills one bar by itself instead of failing.
                pieces += row.sectionLabel to min(barMm, max(10, row.lengthMm))
            }
        }
        // Pieces are pooled by section label only, so rows with different cut angles can share a
        // bar.
        val grouped = linkedMapOf<String, MutableList<Int>>()
        pieces.forEach { (label, len) -> grouped.getOrPut(label) { mutableListOf() }.add(len) }

        val bars = mutableListOf<NestedBar>()
        for ((label, lens0) in grouped) {
            // First-fit: longest pieces first, each into the first bar with enough room
            lens0.sortDescending()
            val barsList = mutableListOf<MutableList<Int>>()
            val remaining = mutableListOf<Int>()
            for (len in lens0) {
                var placed = false
                for (i in barsList.indices) {
                    // Kerf is charged only between pieces on a bar, not for the first piece. For
                    // example, on a 6000 mm bar with kerf 3, pieces of 2000, 2000 and 1990 leave
                    // 4000, then 1997, then 4.
                    val need = if (barsList[i].isEmpty()) len else len + kerf
                    if (remaining[i] >= need) {
                        barsList[i].add(len)
                        remaining[i] -= need
                        placed = true
                        break
                    }
                }
                if (!placed) {
                    barsList += mutableListOf(len)
                    // remaining is a parallel list indexed like barsList, and holds each bar's
                    // unused length after the pieces and kerfs placed on it.
                    remaining += max(0, barMm - len)
                }
            }
            barsList.forEachIndexed { index, rod ->
                val used = rod.sum()
                // Waste is the leftover length after pieces and kerfs. Utilization counts only
                // piece lengths. In the example above, 5990 / 6000 gives about 99.8%.
                val waste = max(0, remaining[index])
                val utilization = min(100.0, (used.toDouble() / barMm) * 100.0)
                // Bars are numbered from 1 within each section label.
                bars += NestedBar(label, index + 1, barMm, rod, waste, utilization)
            }
        }
        return bars
    }

    /**
     * A drilling with a negative count contributes zero holes.
     */
    fun totalDrillHoles(project: CadProject): Int =
        project.drillings.sumOf { max(0, it.count) }

    /**
     * Sums each member's length times its section perimeter, both in metres.
     */
    fun estimateSurfaceAreaM2(project: CadProject): Double {
        var area = 0.0
        for (member in expandMembers(project)) {
            // Round tubes and bars use the circumference π × width. Every other shape, including
            // flats and angles, uses the rectangle perimeter 2 × (width + height). For example, a
            // 40×40 section gives 0.16 m² per metre.
            val perimeterM = when (member.section.shape) {
                CadSectionShape.ROUND, CadSectionShape.BAR ->
                    member.section.widthMm * PI / 1000.0
                else -> (member.section.heightMm + member.section.widthMm) * 2.0 / 1000.0
            }
            area += member.lengthMm / 1000.0 * perimeterM
        }
        return area
    }

    fun exportTechnicalSvg(project: CadProject): String {
        val bounds = projectBounds(project)
        val members = expandMembers(project)
        val dims = computeAutoDimensions(project) + project.dimensions
        return buildString {
            // The viewBox is taken from projectBounds, and the pixel size is fixed at 1200×800.
            // Locale.US keeps dots as decimal separators, which SVG numbers need.
            appendLine(
                String.format(
                    Locale.US,
                    """<svg xmlns="http://www.w3.org/2000/svg" viewBox="%.0f %.0f %.0f %.0f" width="1200" height="800">""",
                    bounds.minX, bounds.minY, bounds.width, bounds.height
                )
            )
            // These values use Kotlin's default Double text rather than the formatted output used
            // elsewhere.
            appendLine("""<rect x="${bounds.minX}" y="${bounds.minY}" width="${bounds.width}" height="${bounds.height}" fill="#161412"/>""")
            for (m in members) {
                // Each member is drawn twice: a wide stroke for the section, at least 6 units wide
                // so thin sections stay visible, then a thin centreline on top.
                val w = max(6.0, m.section.widthMm)
                appendLine(
                    String.format(
                        Locale.US,
                        """<line x1="%.1f" y1="%.1f" x2="%.1f" y2="%.1f" stroke="#7d6a58" stroke-width="%.1f" stroke-linecap="butt"/>""",
                        m.x1, m.y1, m.x2, m.y2, w
                    )
                )
                appendLine(
                    String.format(
                        Locale.US,
                        """<line x1="%.1f" y1="%.1f" x2="%.1f" y2="%.1f" stroke="#d8b694" stroke-width="2"/>""",
                        m.x1, m.y1, m.x2, m.y2
                    )
                )
            }
            // Automatic dimensions come first, followed by the project's own dimensions.
            for (d in dims) {
                val len = hypot(d.x2 - d.x1, d.y2 - d.y1)
                // Dimensions shorter than 1 are skipped. This also prevents dividing by zero when
                // computing the normal.
                if (len < 1) continue
                // The unit normal is the direction turned 90°, and the line is shifted along it by
                // offsetMm. For example, (0,0)–(2000,0) with offset -130 is drawn at y = -130.
                val nx = -(d.y2 - d.y1) / len
                val ny = (d.x2 - d.x1) / len
                val ox = d.offsetMm * nx
                val oy = d.offsetMm * ny
                val x1 = d.x1 + ox
                val y1 = d.y1 + oy
                val x2 = d.x2 + ox
                val y2 = d.y2 + oy
                // An override label wins. Otherwise the label is the measured length rounded to
                // whole millimetres.
                val label = d.labelOverride ?: "${len.roundToInt()} mm"
                // User labels are escaped so they cannot break the SVG markup
                val safeLabel = label.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                appendLine(
                    String.format(
                        Locale.US,
                        """<line x1="%.1f" y1="%.1f" x2="%.1f" y2="%.1f" stroke="#ff8a3d" stroke-width="3"/>""",
                        x1, y1, x2, y2
                    )
                )
                // The text is centred on the shifted line's midpoint and raised 12 units above it.
                appendLine(
                    String.format(
                        Locale.US,
                        """<text x="%.1f" y="%.1f" fill="#ff8a3d" font-family="monospace" font-size="36" text-anchor="middle">%s</text>""",
                        (x1 + x2) / 2.0, (y1 + y2) / 2.0 - 12.0, safeLabel
                    )
                )
            }
            appendLine("</svg>")
        }
    }

    /**
     * Produces semicolon-separated rows in the final cut-list order. Numbers use dot decimals, and
     * the two cut angles are joined as start/end.
     */
    fun exportCutListCsv(project: CadProject): String {
        val rows = computeCutList(project)
        return buildString {
            appendLine("Lp;Profil;Dlugosc_mm;Katy_ciecia;Szt;Lacznie_m;Masa_kg")
            rows.forEachIndexed { index, row ->
                appendLine(
                    String.format(
                        Locale.US,
                        "%d;%s;%d;%d/%d;%d;%.2f;%.2f",
                        index + 1,
                        row.sectionLabel,
                        row.lengthMm,
                        row.cutStartDeg,
                        row.cutEndDeg,
                        row.quantity,
                        row.totalLengthM,
                        row.totalWeightKg
                    )
                )
            }
        }
    }

    /**
     * All fields other than name and material take CadProject's defaults.
     */
    fun blankProject(): CadProject = CadProject(
        name = "Nowy projekt warsztatowy",
        material = "Stal czarna S235"
    )

    fun exampleWorkshopFrameProject(): CadProject {
        // Catalog indexes 1 and 6 select the 50×50×2 and 40×20×2 entries.
        val square50 = CATALOG_SECTIONS[1]
        val rect40x20 = CATALOG_SECTIONS[6]
        return CadProject(
            name = "Rama spawalnicza 2000×1000",
            material = "Stal czarna S235",
            frames = listOf(
                CadFrame(
                    id = "frame-table-1",
                    name = "Rama główna",
                    x = 0.0,
                    y = 0.0,
                    widthMm = 2000.0,
                    heightMm = 1000.0,
                    section = square50,
                    joint = "miter",
                    fill = CadFillConfig(
                        orientation = "vertical",
                        section = rect40x20,
                        spacingMm = 450.0,
                        count = 3
                    )
                )
            ),
            profiles = listOf(
                CadProfile(
                    id = "diag-1",
                    label = "Zastrzał skośny",
                    cutStartDeg = 45.0,
                    cutEndDeg = 45.0,
                    x1 = 50.0,
                    y1 = 50.0,
                    x2 = 600.0,
                    y2 = 950.0,
                    section = rect40x20
                )
            ),
        )
    }

    /**
     * A mitred frame with five horizontal fill bars and three drill holes placed on the frame's
     * generated left member id.
     */
    fun exampleBalustradeProject(): CadProject {
        val square40 = CATALOG_SECTIONS[0]
        val rect100x20 = CATALOG_SECTIONS[4]
        return CadProject(
            name = "Balustrada pozioma 2000×1000",
            material = "Stal czarna S235",
            frames = listOf(
                CadFrame(
                    id = "frame-balustrade-1",
                    name = "Rama główna",
                    x = 0.0,
                    y = 0.0,
                    widthMm = 2000.0,
                    heightMm = 1000.0,
                    section = square40,
                    joint = "miter",
                    fill = CadFillConfig(
                        orientation = "horizontal",
                        section = rect100x20,
                        spacingMm = 70.0,
                        count = 5
                    )
                )
            ),
            drillings = listOf(
                CadDrilling(
                    id = "drill-1",
                    targetId = "frame-balustrade-1:left",
                    diameterMm = 10.5,
                    count = 3,
                    startOffsetMm = 150.0,
                    spacingMm = 350.0
                )
            ),
        )
    }

    /**
     * Two leaves 1980 mm wide with 40 mm between them. A fill count of 0 makes expandMembers and
     * computeAutoDimensions derive the bar count from the 45 mm spacing.
     */
    fun exampleGateProject(): CadProject {
        val rect60x40 = CATALOG_SECTIONS[2]
        val rect80x20 = CATALOG_SECTIONS[5]
        return CadProject(
            name = "Brama dwuskrzydłowa 4000×1500",
            material = "Stal czarna S235",
            frames = listOf(
                CadFrame(
                    id = "gate-left",
                    name = "Skrzydło lewe",
                    x = 0.0,
                    y = 0.0,
                    widthMm = 1980.0,
                    heightMm = 1500.0,
                    section = rect60x40,
                    joint = "miter",
                    fill = CadFillConfig(
                        orientation = "horizontal",
                        section = rect80x20,
                        spacingMm = 45.0,
                        count = 0
                    )
                ),
                CadFrame(
                    id = "gate-right",
                    name = "Skrzydło prawe",
                    x = 2020.0,
                    y = 0.0,
                    widthMm = 1980.0,
                    heightMm = 1500.0,
                    section = rect60x40,
                    joint = "miter",
                    fill = CadFillConfig(
                        orientation = "horizontal",
                        section = rect80x20,
                        spacingMm = 45.0,
                        count = 0
                    )
                )
            ),
        )
    }

    /**
     * runCatching turns malformed or mismatching JSON into a failed Result instead of throwing.
     */
    fun parseProjectJson(raw: String): Result<CadProject> = runCatching {
        json.decodeFromString(CadProject.serializer(), raw)
    }

    fun serializeProjectJson(project: CadProject): String =
        json.encodeToString(CadProject.serializer(), project)

    /**
     * Collects the extents of frames, profiles and lines. Dimensions and drillings are not
     * included.
     */
    fun projectBounds(project: CadProject): CadBounds {
        val xs = mutableListOf<Double>()
        val ys = mutableListOf<Double>()
        project.frames.forEach {
            xs += it.x; xs += it.x + it.widthMm
            ys += it.y; ys += it.y + it.heightMm
        }
        project.profiles.forEach {
            xs += it.x1; xs += it.x2
            ys += it.y1; ys += it.y2
        }
        project.lines.forEach {
            xs += it.x1; xs += it.x2
            ys += it.y1; ys += it.y2
        }
        // The xs and ys lists are always filled together. An empty project gets a fixed default
        // area.
        if (xs.isEmpty() || ys.isEmpty()) return CadBounds(-200.0, -200.0, 2200.0, 1200.0)
        // A margin of 250 is added around the drawing. The four arguments are min x, min y, max x
        // and max y.
        val pad = 250.0
        return CadBounds(
            xs.min() - pad,
            ys.min() - pad,
            xs.max() + pad,
            ys.max() + pad
        )
    }

    /**
     * Gathers every derived result for the PDF. Nesting uses the default 6000 mm bar and 3 mm
     * kerf, which match the "6m" and "6000 mm" labels.
     */
    fun buildWorkshopPdfData(project: CadProject): PdfDocument2 {
        val expanded = expandMembers(project)
        val dims = computeAutoDimensions(project) + project.dimensions
        val cutRows = computeCutList(project)
        val bars = computeBarNesting(cutRows)
        val totalWeight = cutRows.sumOf { it.totalWeightKg }
        val totalLenM = cutRows.sumOf { it.totalLengthM }
        val areaM2 = estimateSurfaceAreaM2(project)
        val params = mutableListOf<Pair<String, String>>()
        params += "Projekt CAD" to project.name
        params += "Materiał" to project.material
        // Reports the total piece count, the number of bars and the surface area.
        params += "Elementy / Sztangi 6m" to
            "${cutRows.sumOf { it.quantity }} szt. · ${bars.size} sztang · ${"%.2f".format(Locale.US, areaM2)} m²"
        // Each cut-list row is listed with its position, section, length, quantity, angles and
        // weight.
        cutRows.forEachIndexed { index, row ->
            params += "${index + 1}. ${row.sectionLabel}" to
                "${row.lengthMm} mm × ${row.quantity} szt. (${row.cutStartDeg}°/${row.cutEndDeg}°) · ${"%.1f".format(Locale.US, row.totalWeightKg)} kg"
        }
        return PdfDocument2(
            title = "Lanbetix CAD 2D/3D",
            subtitle = "Dokumentacja warsztatowa · Rysunek 2D · Lista cięcia i rozkrój",
            headline = "${"%.2f".format(Locale.US, totalLenM)} mb · ${"%.1f".format(Locale.US, totalWeight)} kg",
            detail = "${bars.size} sztang 6000 mm",
            specifications = params,
            contacts = listOf(
                "Ramy konstrukcyjne" to project.frames.size.toString(),
                "Profile wolne" to project.profiles.size.toString(),
                "Otwory wiercone" to "${totalDrillHoles(project)} szt."
            ),
            fileName = buildString {
                // Builds the file name from the project name.
                append("lanbetix-cad-")
                // The name is lowercased, each run of characters outside a–z and 0–9 becomes one
                // hyphen, and the result is cut to 32 characters. For example, "Rama spawalnicza
                // 2000×1000" becomes "rama-spawalnicza-2000-1000".
                append(
                    project.name.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "-").take(32)
                )
                append(".pdf")
            },
            documentLabel = "DOKUMENTACJA WARSZTATOWA CAD 2D/3D",
            drawing = CadDrawingData(
                title = project.name,
                subtitle = project.material,
                members = expanded,
                lines = project.lines,
                dimensions = dims,
                drillings = project.drillings,
                bars = bars,
                areaM2 = areaM2
            )
        )
    }

    /**
     * Shared by parse and serialize. Unknown keys are ignored, default values are written out, and
     * lenient parsing accepts relaxed JSON syntax.
     */
    private val json = kotlinx.serialization.json.Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }
}
