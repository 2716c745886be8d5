/*
 * Models pipe installations as runs of 3D node polylines plus point fittings, and derives
 * manufacturing and engineering outputs from them. Generators build coil and bundle geometry, and
 * the catalog supplies diameters, wall thickness, material and default bend radius by SKU.
 * computeBom, computeHydraulics, computeWeldMap, computeBendSchedule and detectCollisions all read
 * the same CadProProject without changing it. The exporters (STL, CSV, SVG, PDF data) call those
 * calculators again rather than caching results. developedRunLengthMm is the shared length rule:
 * bent runs lose two tangent lengths and gain an arc at each corner, while welded-elbow runs keep
 * their sharp-corner length.
 */
package pl.lanbetix.app.domain

import kotlinx.serialization.json.Json
import pdf.report.PdfDocument2
import pdf.report.PipeSpoolData
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

/**
 * Silnik 3D-CAD PRO — parametryczne wężownice i wiązki rur, obliczenia instalacji rurowych,
 * BOM, harmonogramy gięć, mapy spawów, eksport STL/PDF/CSV/SVG.
 */
object CadProEngine {

    /**
     * One shared configuration for saving and loading projects: unknown keys are ignored on read,
     * and default-valued fields are still written so saved files list every property.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
        encodeDefaults = true
    }

    // ─── KATALOG NORMALIZOWANY ─────────────────────────────────────────────

    val PIPE_CATALOG: List<PipeCatalogItem> = listOf(
        PipeCatalogItem("R12X2CF", "Rura Ø12×2 (S235)", "DN10", 12.0, 2.0, "Stal czarna", 7850.0, 36.0),
        PipeCatalogItem("DN15-21.3", "Rura Ø21.3×2.6 (DN15)", "DN15", 21.3, 2.6, "Stal czarna", 7850.0, 65.0),
        PipeCatalogItem("DN20-26.9", "Rura Ø26.9×2.6 (DN20)", "DN20", 26.9, 2.6, "Stal czarna", 7850.0, 80.0),
        PipeCatalogItem("DN25-33.7", "Rura Ø33.7×3.2 (DN25)", "DN25", 33.7, 3.2, "Stal czarna", 7850.0, 100.0),
        PipeCatalogItem("DN32-42.4", "Rura Ø42.4×3.2 (DN32)", "DN32", 42.4, 3.2, "Stal nierdzewna 304", 7930.0, 125.0),
        PipeCatalogItem("DN40-48.3", "Rura Ø48.3×3.2 (DN40)", "DN40", 48.3, 3.2, "Stal nierdzewna 304", 7930.0, 145.0),
        PipeCatalogItem("DN50-60.3", "Rura Ø60.3×3.6 (DN50)", "DN50", 60.3, 3.6, "Stal czarna", 7850.0, 180.0),
        PipeCatalogItem("DN65-76.1", "Rura Ø76.1×3.6 (DN65)", "DN65", 76.1, 3.6, "Stal czarna", 7850.0, 225.0),
        PipeCatalogItem("DN80-88.9", "Rura Ø88.9×4.0 (DN80)", "DN80", 88.9, 4.0, "Stal czarna", 7850.0, 265.0),
        PipeCatalogItem("DN100-114.3", "Rura Ø114.3×4.5 (DN100)", "DN100", 114.3, 4.5, "Stal czarna", 7850.0, 340.0),
        PipeCatalogItem("CU18X1", "Miedź Ø18×1 (Cu)", "DN15", 18.0, 1.0, "Miedź Cu", 8960.0, 54.0),
        PipeCatalogItem("CU22X1", "Miedź Ø22×1 (Cu)", "DN20", 22.0, 1.0, "Miedź Cu", 8960.0, 66.0)
    )

    /**
     * Unknown SKUs never fail; they fall back to index 3 of the catalog (the DN25 Ø33.7×3.2 item),
     * so every calculator below gets a real pipe even for a mistyped SKU.
     */
    fun pipeBySku(sku: String): PipeCatalogItem =
        PIPE_CATALOG.find { it.sku == sku } ?: PIPE_CATALOG[3]

    // ─── PARAMETRYCZNE WĘŻOWNICE ─────────────────────────────────────────────

    /** Wężownica spiralna wokół osi Z. */
    fun generateHelicalCoil(
        sku: String = "DN20-26.9",
        coilDiameterMm: Double = 600.0,
        pitchMm: Double = 120.0,
        turns: Int = 5,
        offsetMm: Double = 250.0
    ): PipeRun {
        // An unknown sku silently uses the fallback pipe's default bend radius, while the returned
        // run still stores the original sku string.
        val pipe = pipeBySku(sku)
        // The coil radius never drops below 100 mm. Coil diameters under 200 mm are widened, e.g.
        // 150 mm gives r = 100.
        val r = max(100.0, coilDiameterMm / 2.0)
        // Turns are clamped to 1..16, so 0 or negative input still yields one full turn.
        val n = turns.coerceIn(1, 16)
        val nodes = mutableListOf<Vec3>()
        // The lead-in starts offsetMm before the helix along −Y, at x = r. It meets the helix at
        // angle 0, where the circle's tangent also points along +Y.
        nodes.add(Vec3(r, -offsetMm, 0.0))
        // 12 węzłów na zwój
        val segments = n * 12
        for (i in 0..segments) {
            val t = i.toDouble() / 12
            val angle = t * 2.0 * PI
            val x = cos(angle) * r
            val y = sin(angle) * r
            // Height grows linearly with the turn fraction t, so each full turn rises exactly
            // pitchMm. For 5 turns at 120 mm the helix ends at z = 600.
            val z = t * pitchMm
            nodes.add(Vec3(x, y, z))
        }
        // After n whole turns the last helix node is back at angle 0, (r, 0, n·pitch). The
        // lead-out therefore runs straight along +Y by offsetMm at the top height.
        val last = nodes.last()
        nodes.add(Vec3(last.x, last.y + offsetMm, last.z))
        // The id takes six characters of a random UUID, so repeated calls give different ids. The
        // bend radius is at least a quarter of the coil radius, e.g. 75 mm for r = 300.
        return PipeRun(
            id = "coil-${UUID.randomUUID().toString().take(6)}",
            name = "Wężownica spiralna Ø${coilDiameterMm.roundToInt()} ($n zw.)",
            sku = sku,
            bendRadiusMm = max(pipe.defaultBendRadiusMm, r * 0.25),
            useWeldedElbows = false,
            nodes = nodes
        )
    }

    /** Wężownica meandryczna (płaska w płaszczyźnie XY). */
    fun generateMeanderCoil(
        sku: String = "DN20-26.9",
        widthMm: Double = 1200.0,
        pitchMm: Double = 180.0,
        loops: Int = 5
    ): PipeRun {
        val pipe = pipeBySku(sku)
        // At least two loops are always produced, so the path always contains at least one U-turn.
        val maxLoops = loops.coerceIn(2, 16)
        val nodes = mutableListOf<Vec3>()
        // Each loop adds one straight pass at y = i·pitch, alternating direction. Consecutive
        // passes are joined at x = width or x = 0 by a pitch-long cross step, which gives two 90°
        // corners per U-turn.
        for (i in 0 until maxLoops) {
            val y = i * pitchMm
            if (i % 2 == 0) {
                nodes.add(Vec3(0.0, y, 0.0))
                nodes.add(Vec3(widthMm, y, 0.0))
            } else {
                nodes.add(Vec3(widthMm, y, 0.0))
                nodes.add(Vec3(0.0, y, 0.0))
            }
        }
        // Capping the radius at pitch/2.1 keeps two tangent lengths (2r for 90° bends) below the
        // pitch. For a 180 mm pitch that gives r ≈ 85.7 mm, unless the catalog default is smaller.
        return PipeRun(
            id = "meander-${UUID.randomUUID().toString().take(6)}",
            name = "Wężownica płaska ${widthMm.roundToInt()} mm ($maxLoops pętli)",
            sku = sku,
            bendRadiusMm = min(pitchMm / 2.1, pipe.defaultBendRadiusMm),
            useWeldedElbows = false,
            nodes = nodes
        )
    }

    /** Wiązka wielu obiegów rur (kolektor + rury równoległe). */
    fun generatePipeBundle(
        sku: String = "DN25-33.7",
        count: Int = 4,
        spacingMm: Double = 160.0,
        lengthMm: Double = 1600.0
    ): Pair<List<PipeRun>, List<PipeComponent>> {
        // Between 2 and 10 branches are built. The header length depends on n, e.g. 4 branches at
        // 160 mm spacing give a header from y = −120 to y = 600.
        val n = count.coerceIn(2, 10)
        val runs = mutableListOf<PipeRun>()
        val components = mutableListOf<PipeComponent>()
        // Kolektor zbiorczy wzdłuż osi Y
        runs.add(
            PipeRun(
                id = "bundle-header",
                name = "Kolektor zbiorczy DN50",
                sku = "DN50-60.3",
                bendRadiusMm = 180.0,
                useWeldedElbows = true,
                nodes = listOf(
                    Vec3(0.0, -120.0, 0.0),
                    Vec3(0.0, (n - 1) * spacingMm + 120.0, 0.0)
                )
            )
        )
        // The header's flange and cap sit exactly at the header endpoints, so computeWeldMap
        // places a weld at each header end.
        components.add(
            PipeComponent("h-flange", PipeFittingKind.FLANGE, "Kołnierz zasilania", "DN50-60.3", Vec3(0.0, -120.0, 0.0))
        )
        components.add(
            PipeComponent("h-cap", PipeFittingKind.CAP, "Denko kolektora", "DN50-60.3", Vec3(0.0, (n - 1) * spacingMm + 120.0, 0.0))
        )
        // Each branch starts on the header line (x = 0) and runs 60 % of lengthMm along X. It then
        // rises 420 mm in Z and continues to lengthMm, which gives two 90° bends per branch.
        for (i in 0 until n) {
            val y = i.toDouble() * spacingMm
            runs.add(
                PipeRun(
                    id = "bundle-pipe-$i",
                    name = "Obieg #${i + 1}",
                    sku = sku,
                    bendRadiusMm = pipeBySku(sku).defaultBendRadiusMm,
                    useWeldedElbows = false,
                    nodes = listOf(
                        Vec3(0.0, y, 0.0),
                        Vec3(lengthMm * 0.6, y, 0.0),
                        Vec3(lengthMm * 0.6, y, 420.0),
                        Vec3(lengthMm, y, 420.0)
                    )
                )
            )
            // The tee is placed at the branch start on the header. The valve sits at a fixed x =
            // 320 mm, which is on the first straight leg only while 0.6·lengthMm exceeds 320 mm.
            components.add(
                PipeComponent("b-tee-$i", PipeFittingKind.TEE, "Króciec #${i + 1}", sku, Vec3(0.0, y, 0.0))
            )
            components.add(
                PipeComponent("b-valve-$i", PipeFittingKind.VALVE, "Zawór #${i + 1}", sku, Vec3(320.0, y, 0.0))
            )
        }
        // Runs and components are returned separately so callers can put both into a
        // CadProProject, as exampleBoilerManifoldProject does.
        return Pair(runs, components)
    }

    // ─── PROJEKT PUSTY ───────────────────────────────────────────────────────

    fun blankProProject(): CadProProject = CadProProject(
        name = "Nowa instalacja PRO",
        runs = listOf(
            PipeRun(
                id = "run-1",
                name = "Główna linia 1",
                sku = "DN25-33.7",
                bendRadiusMm = 100.0,
                useWeldedElbows = false,
                nodes = listOf(Vec3(0.0, 0.0, 0.0), Vec3(1000.0, 0.0, 0.0))
            )
        )
    )

    // ─── BOM (ZESTAWIENIE MATERIAŁÓW) ───────────────────────────────────────

    fun computeBom(project: CadProProject): List<BomLine> {
        // A single straight 1 m DN25 run, with all other project fields left at CadProProject
        // defaults.
        val lines = mutableListOf<BomLine>()
        var totalElbows90 = 0
        var totalElbows45 = 0
        val runLengths = mutableMapOf<String, Double>()

        // Lengths are summed per SKU string, so several runs with the same pipe produce one BOM
        // line. Two different unknown SKUs still produce two lines, both showing the fallback
        // item.
        for (run in project.runs) {
            val len = developedRunLengthMm(run) / 1000.0
            runLengths[run.sku] = (runLengths[run.sku] ?: 0.0) + len
            // Elbows are counted only for welded-elbow runs. Bent runs need no fittings, and their
            // arc length is already included in developedRunLengthMm.
            if (run.useWeldedElbows && run.nodes.size >= 3) {
                for (i in 1 until run.nodes.size - 1) {
                    val a = run.nodes[i].minus(run.nodes[i - 1]).normalized()
                    val b = run.nodes[i + 1].minus(run.nodes[i]).normalized()
                    // The dot product is clamped to [−1, 1] before acos, because rounding can push
                    // it slightly outside and acos would then return NaN.
                    val ang = acos(max(-1.0, min(1.0, a.dot(b)))) * 180.0 / PI
                    when {
                        // A turn of 60° or more counts as a 90° elbow, 15–60° as a 45° elbow, and
                        // below 15° as no fitting. For example, a 30° turn is listed as one 45°
                        // elbow.
                        ang >= 60.0 -> totalElbows90++
                        ang >= 15.0 -> totalElbows45++
                    }
                }
            }
        }

        // Pipe weight is metres times the catalog mass per metre. The quantity label always uses a
        // decimal point, independent of the device locale.
        for ((sku, totalM) in runLengths) {
            val item = pipeBySku(sku)
            val kgPerM = item.kgPerMeter()
            lines.add(
                BomLine(
                    category = "Rury",
                    name = item.label,
                    spec = "${item.material} · ${item.dn}",
                    quantityLabel = "${String.format(Locale.US, "%.2f", totalM)} mb",
                    weightKg = totalM * kgPerM
                )
            )
        }

        // Elbow masses are fixed per piece (0.45 kg and 0.30 kg) and do not depend on pipe size.
        if (totalElbows90 > 0) {
            lines.add(
                BomLine("Kształtki", "Kolano spawane 90°", "Wg tras spawanych", "$totalElbows90 szt.", totalElbows90 * 0.45)
            )
        }
        if (totalElbows45 > 0) {
            lines.add(
                BomLine("Kształtki", "Kolano spawane 45°", "Wg tras spawanych", "$totalElbows45 szt.", totalElbows45 * 0.30)
            )
        }

        // Components are grouped by the pair (kind, sku), so the same fitting kind in two sizes
        // gives two BOM lines.
        val groupedComps = project.components.groupBy { it.kind to it.sku }
        for ((entry, comps) in groupedComps) {
            val (kind, sku) = entry
            val item = pipeBySku(sku)
            // Fitting masses are fixed per kind and do not scale with diameter. Kinds without an
            // entry use 0.45 kg.
            val kgPerUnit = when (kind) {
                PipeFittingKind.FLANGE -> 1.1
                PipeFittingKind.VALVE -> 1.35
                PipeFittingKind.TEE -> 0.65
                PipeFittingKind.CAP -> 0.25
                PipeFittingKind.REDUCER -> 0.4
                else -> 0.45
            }
            lines.add(
                BomLine("Armatura", kind.label, "${item.dn} · Ø${item.outerDiameterMm}", "${comps.size} szt.", kgPerUnit * comps.size)
            )
        }

        return lines
    }

    // ─── HYDRAULIKA UPROSZCZONA ─────────────────────────────────────────────

    fun computeHydraulics(project: CadProProject): HydraulicSummary {
        // Total length is the developed length of all runs in metres, with bent corners counted as
        // arcs.
        var totalLen = 0.0
        for (run in project.runs) totalLen += developedRunLengthMm(run) / 1000.0

        // Volume is the bore capacity per metre times each run's own length, so mixed pipe sizes
        // are summed correctly.
        var volLiters = 0.0
        for (run in project.runs) {
            val item = pipeBySku(run.sku)
            volLiters += item.litersPerMeter() * (developedRunLengthMm(run) / 1000.0)
        }

        var dryKg = 0.0
        for (line in computeBom(project)) dryKg += line.weightKg
        // The medium is counted at 1 kg per litre, i.e. water density, when added to the dry mass
        // from the BOM.
        val wetKg = dryKg + volLiters

        // Velocity, Reynolds number and friction use only the first run's bore. Projects without
        // runs use the DN25 fallback item.
        val refItem = project.runs.firstOrNull()?.let { pipeBySku(it.sku) }
            ?: PIPE_CATALOG[3]
        val di = refItem.innerDiameterMm / 1000.0
        val area = PI * (di / 2.0).pow(2)
        // Flow is clamped to at least 0.01 L/min, and dividing by 60000 converts L/min to m³/s.
        // For example, 30 L/min becomes 0.0005 m³/s.
        val flowM3s = max(0.01, project.fluidFlowLpm) / 60000.0
        // With a 27.3 mm bore the area is about 5.85e-4 m², so 30 L/min gives v ≈ 0.85 m/s.
        val v = if (area > 1e-9) flowM3s / area else 0.0

        // Lepkość kinematyczna wody zależnie od temperatury [m²/s]
        val temp = project.fluidTempC
        // Kinematic viscosity is a four-step lookup by temperature; there is no interpolation.
        // Anything below 30 °C uses the 20 °C value.
        val nu = when {
            temp >= 80.0 -> 0.365e-6
            temp >= 50.0 -> 0.553e-6
            temp >= 30.0 -> 0.801e-6
            else -> 1.004e-6
        }
        // Continuing the 0.85 m/s example at 20 °C: Re = 0.85·0.0273 / 1.004e-6 ≈ 23,000, which is
        // turbulent.
        val re = (v * di) / nu
        // The regime thresholds 2300 and 4000 are the usual pipe-flow limits. The transitional
        // band only labels the flow; it does not change the friction formula.
        val flow = when {
            re < 2300.0 -> "Laminarny"
            re < 4000.0 -> "Przejściowy"
            else -> "Turbulentny"
        }

        // Współczynnik tarcia: laminarny 64/Re, w pozostałych przypadkach wzór Haalanda
        val f = when {
            // Laminar friction is 64/Re. The denominator is floored at 1 so that zero velocity
            // cannot divide by zero.
            re < 2300.0 -> 64.0 / max(1.0, re)
            else -> {
                // This is relative roughness divided by 3.7, using an absolute roughness of 0.045
                // mm (0.000045 m) for every pipe material.
                val eps = 0.000045 / (3.7 * di)
                // This is the Haaland form, 1/√f = −1.8·log10(6.9/Re + (ε/3.7D)^1.11). The natural
                // log is divided by ln 10 to get log10, and squaring 1/term gives the Darcy factor
                // f.
                val term = ln((6.9 / re) + eps.pow(1.11)) / ln(10.0) * -1.8
                (1.0 / term).pow(2.0)
            }
        }
        // Each bend from the bend schedule adds K = 0.35. Corners in welded-elbow runs are not in
        // that schedule, so they add no bend loss here.
        val bends = computeBendSchedule(project).size
        val kBend = bends * 0.35
        var kFit = 0.0
        // Each component adds its kind's own loss coefficient, kFactor, to the minor losses.
        for (c in project.components) {
            kFit += c.kind.kFactor
        }
        // Density is fixed at 990 kg/m³ whatever the temperature. The result follows
        // Darcy–Weisbach: ρv²/2 · (f·L/D + ΣK), in pascals, divided by 1000 for kPa. Total length
        // is floored at 0.1 m.
        val rho = 990.0
        // Spadek ciśnienia w kPa
        val dp = rho * v * v / 2.0 * ((totalLen.coerceAtLeast(0.1) / di) * f + (kBend + kFit)) / 1000.0
        // Bar is kPa divided by 100, since 1 bar = 100 kPa.
        return HydraulicSummary(
            totalLengthM = totalLen,
            internalVolumeL = volLiters,
            dryWeightKg = dryKg,
            wetWeightKg = wetKg,
            avgVelocityMs = v,
            reynoldsNumber = re,
            flowRegime = flow,
            pressureDropKpa = dp,
            pressureDropBar = dp / 100.0
        )
    }

    // ─── MAPA SPAWÓW (WELDING MAP) ────────────────────────────────────────────

    fun computeWeldMap(project: CadProProject): List<WeldPoint> {
        // Weld codes S1, S2… are numbered across the whole project: all welded-run corners first,
        // in run order, then components in list order.
        val welds = mutableListOf<WeldPoint>()
        var idx = 1
        for (run in project.runs) {
            val item = pipeBySku(run.sku)
            // Every interior node of a welded-elbow run gets one weld, whatever its angle. This
            // differs from computeBom, which skips turns under 15°.
            if (run.useWeldedElbows && run.nodes.size >= 3) {
                for (i in 1 until run.nodes.size - 1) {
                    welds.add(
                        WeldPoint("S${idx++}", "Spoina kolana (BW)", run.sku, item.outerDiameterMm, item.wallMm, run.nodes[i])
                    )
                }
            }
        }
        // Each component adds exactly one weld at its position, sized from its own SKU.
        for (c in project.components) {
            val item = pipeBySku(c.sku)
            welds.add(
                WeldPoint("S${idx++}", "Spoina ${c.kind.label}", c.sku, item.outerDiameterMm, item.wallMm, c.position)
            )
        }
        return welds
    }

    // ─── KOLIZJE RUROCIĄGÓW ─────────────────────────────────────────────────

    fun detectCollisions(project: CadProProject): List<PipeCollision> {
        // Checks every pair of straight segments from different runs and reports where their pipe
        // bodies overlap. The check is O(s²) in the total segment count.
        val collisions = mutableListOf<PipeCollision>()
        val segments = mutableListOf<PipeSegment>()
        // Each segment keeps its run's outer radius, so the test is between cylinders approximated
        // by their axis lines plus a radius.
        for (run in project.runs) {
            val item = pipeBySku(run.sku)
            val radius = item.outerDiameterMm / 2.0
            // A run with fewer than two nodes adds no segments, because the range 0 until 0 is
            // empty.
            for (i in 0 until run.nodes.size - 1) {
                segments.add(PipeSegment(run.name, radius, run.nodes[i], run.nodes[i + 1]))
            }
        }
        for (i in segments.indices) {
            for (j in i + 1 until segments.size) {
                val segA = segments[i]
                val segB = segments[j]
                // Runs are told apart by name, not id. Two runs with the same name are never
                // tested against each other.
                if (segA.runName == segB.runName) continue
                // Pairs are skipped when any endpoint of one lies within 5 mm of an endpoint of
                // the other. This is how runs that are deliberately joined end to end avoid being
                // reported.
                val endpointGap = 5.0
                if (segA.a.minus(segB.a).length() < endpointGap) continue
                if (segA.a.minus(segB.b).length() < endpointGap) continue
                if (segA.b.minus(segB.a).length() < endpointGap) continue
                if (segA.b.minus(segB.b).length() < endpointGap) continue

                // The distance is sampled rather than solved exactly, so the true gap can be
                // slightly smaller than the value used.
                val (dist, pt) = segmentSegmentDistance(segA.a, segA.b, segB.a, segB.b)
                // Penetration is negative when the axes are closer than the sum of the radii. Two
                // Ø33.7 pipes whose axes are 20 mm apart give 20 − 33.7 = −13.7.
                val pen = dist - (segA.radius + segB.radius)
                if (pen < 0.0) {
                    collisions.add(PipeCollision(segA.runName, segB.runName, pen, pt))
                }
            }
        }
        return collisions
    }

    /** Przybliżona najmniejsza odległość dwóch odcinków (próbkowanie 11×11 punktów) i środek tej najkrótszej pary. */
    private fun segmentSegmentDistance(p1: Vec3, q1: Vec3, p2: Vec3, q2: Vec3): Pair<Double, Vec3> {
        // Starting at MAX_VALUE guarantees the first sampled pair is taken as the minimum.
        var minD = Double.MAX_VALUE
        var irr = p1
        // Ten steps give 11 parameter values per segment (0, 0.1 … 1.0), so 121 point pairs are
        // compared.
        val steps = 10
        for (i in 0..steps) {
            val t1 = i.toDouble() / steps.toDouble()
            val pA = p1.plus(q1.minus(p1).times(t1))
            for (j in 0..steps) {
                val t2 = j.toDouble() / steps.toDouble()
                val pB = p2.plus(q2.minus(p2).times(t2))
                val d = pA.minus(pB).length()
                if (d < minD) {
                    minD = d
                    // The returned point is the midpoint between the two closest samples, used as
                    // the place to mark the collision.
                    irr = pA.plus(pB).times(0.5)
                }
            }
        }
        return Pair(minD, irr)
    }

    // ─── DŁUGOŚĆ TRASY ───────────────────────────────────────────────────────

    fun developedRunLengthMm(run: PipeRun): Double {
        // Empty and single-node runs have no length.
        if (run.nodes.size < 2) return 0.0
        var total = 0.0
        for (i in 0 until run.nodes.size - 1) {
            total += run.nodes[i + 1].minus(run.nodes[i]).length()
        }
        // Welded-elbow runs keep the sharp-corner length. Bent runs replace each corner by an arc,
        // and the correction below matches the radius used by computeBendSchedule.
        if (!run.useWeldedElbows && run.nodes.size >= 3) {
            for (i in 1 until run.nodes.size - 1) {
                val a = run.nodes[i].minus(run.nodes[i - 1])
                val b = run.nodes[i + 1].minus(run.nodes[i])
                val la = a.length()
                val lb = b.length()
                // Zero-length legs, such as duplicated nodes, are skipped because they have no
                // direction.
                if (la < 0.001 || lb < 0.001) continue
                val dot = a.normalized().dot(b.normalized()).coerceIn(-1.0, 1.0)
                val theta = acos(dot)
                // Turns under about 1.15° (0.02 rad) are treated as straight.
                if (theta < 0.02) continue
                // Each tangent may use at most 45 % of the shorter adjacent leg, so tangents from
                // bends at both ends of a leg cannot overlap.
                val maxTurn = min(la, lb) * 0.45
                val halfTan = tan(theta / 2.0)
                // The tangent length is r·tan(θ/2), so the radius limit is maxTurn / tan(θ/2). The
                // divisor is floored at 0.05 so shallow bends do not get a huge limit.
                val tLim = maxTurn / max(0.05, halfTan)
                // The radius never falls below 10 mm. With two 200 mm legs at 90°, maxTurn = 90,
                // so a 100 mm radius is reduced to 90 mm.
                val r = max(10.0, min(run.bendRadiusMm, tLim))
                val tangentLen = r * tan(theta / 2.0)
                val arcLen = r * theta
                // For a 90° bend with r = 100, two 100 mm tangents are removed and a 157.1 mm arc
                // is added, so the run gets 42.9 mm shorter.
                total -= (2.0 * tangentLen)
                total += arcLen
            }
        }
        return max(0.0, total)
    }

    // ─── HARMONOGRAM GIĘĆ ────────────────────────────────────────────────

    fun computeBendSchedule(project: CadProProject): List<BendStep> {
        val steps = mutableListOf<BendStep>()
        for (run in project.runs) {
            // Only bent runs with at least one interior node produce steps. Welded-elbow runs are
            // handled as fittings in computeBom and computeWeldMap.
            if (run.useWeldedElbows || run.nodes.size < 3) continue
            // The previous bend-plane normal and tangent carry over past skipped nodes, so
            // rotation and feed refer to the last bend actually recorded.
            var prevAxis: Vec3? = null
            var bendIndex = 1
            // Holds the tangent length taken from the current leg by the previous bend, so the
            // feed is the straight length between arcs.
            var prevTangentLen = 0.0
            for (i in 1 until run.nodes.size - 1) {
                val prev = run.nodes[i - 1]
                val cur = run.nodes[i]
                val next = run.nodes[i + 1]
                val a = cur.minus(prev)
                val b = next.minus(cur)
                val la = a.length()
                val lb = b.length()
                // Degenerate legs and corners under 1° produce no step, and they do not advance
                // bendIndex.
                if (la < 0.001 || lb < 0.001) continue
                val an = a.normalized()
                val bn = b.normalized()
                val theta = acos(max(-1.0, min(1.0, an.dot(bn))))
                val angleDeg = theta * 180.0 / PI
                // This 1° threshold is not the same as the 0.02 rad cut-off in
                // developedRunLengthMm.
                if (angleDeg < 1.0) continue
                val maxTurn = min(la, lb) * 0.45
                val halfTan = tan(theta / 2.0)
                // The radius uses the same clamping as developedRunLengthMm, so the schedule arcs
                // add up to the developed length.
                val r = max(10.0, min(run.bendRadiusMm, maxTurn / max(0.05, halfTan)))
                val tangentLen = halfTan * r
                val arcLen = r * theta
                // Prosty odcinek podawania przed gięciem, po odjęciu stycznych łuków
                val feed = max(0.0, la - prevTangentLen - tangentLen)
                // The cross product of the incoming and outgoing directions is the normal of the
                // bend plane. Comparing normals between bends gives the rotation of the tube
                // between bends.
                val axis = an.cross(bn).normalized()
                // Obrót płaszczyzny gięcia względem poprzedniego gięcia, ze znakiem wokół kierunku podawania
                val rotation = if (prevAxis == null) {
                    0.0
                } else {
                    // The angle between consecutive plane normals is the rotation magnitude. Its
                    // sign comes from whether the turn from old to new normal points along or
                    // against the incoming feed direction.
                    val cosRot = max(-1.0, min(1.0, prevAxis.dot(axis)))
                    // Coplanar bends that turn the same way give 0°. An S-bend in one plane gives
                    // ±180°, because the normal flips.
                    val sign = if (prevAxis.cross(axis).dot(an) >= 0.0) 1.0 else -1.0
                    acos(cosRot) * sign * 180.0 / PI
                }
                // The step records the node position so each bend can be located on the drawing.
                steps.add(BendStep(run.name, bendIndex, feed, rotation, angleDeg, r, arcLen, cur))
                prevAxis = axis
                prevTangentLen = tangentLen
                // bendIndex numbers only the bends that are kept, so indices stay consecutive
                // within a run and restart at 1 for each run.
                bendIndex++
            }
        }
        return steps
    }

    // ─── EKSPORT STL (3D mesh) ────────────────────────────────────────────

    fun export3dStl(project: CadProProject): String {
        // Writes ASCII STL in which each straight segment becomes an open 12-sided prism. There
        // are no end caps, and bends are not modelled, so segments meet as sharp mitres at the
        // nodes.
        val sb = StringBuilder()
        // The solid name must match the one on the endsolid line written at the end.
        sb.appendLine("solid ferrodesk_cadpro")
        for (run in project.runs) {
            val item = pipeBySku(run.sku)
            val radius = item.outerDiameterMm / 2.0
            for (i in 0 until run.nodes.size - 1) {
                val s = run.nodes[i]
                val e = run.nodes[i + 1]
                val dir = e.minus(s)
                val len = dir.length()
                // Segments shorter than 0.01 mm are dropped because their axis direction is
                // undefined.
                if (len < 0.01) continue
                val axis = dir.normalized()
                // The helper up-vector switches to X when the axis is nearly parallel to Z.
                // Otherwise axis × up would approach zero and the ring frame would collapse.
                val up = if (abs(axis.z) < 0.9) Vec3(0.0, 0.0, 1.0) else Vec3(1.0, 0.0, 0.0)
                val tangent = axis.cross(up).normalized()
                val bitangent = tangent.cross(axis).normalized()
                // Twelve facets around the circumference, so each segment gives 24 triangles.
                val segmentsCirc = 12
                val ptsS = (0 until segmentsCirc).map { k ->
                    val ang = 2.0 * PI * k / segmentsCirc.toDouble()
                    s.plus(tangent.times(cos(ang)).plus(bitangent.times(sin(ang))).times(radius))
                }
                val ptsE = (0 until segmentsCirc).map { k ->
                    val ang = 2.0 * PI * k / segmentsCirc.toDouble()
                    e.plus(tangent.times(cos(ang)).plus(bitangent.times(sin(ang))).times(radius))
                }
                // Each side quad between ring index k and the next one (wrapping 11 → 0) is split
                // into two triangles. They share the same winding, so their normals point the same
                // way.
                for (j in 0 until segmentsCirc) {
                    val k = j
                    // The modulo closes the ring by joining the last vertex back to the first.
                    val k2 = (k + 1) % segmentsCirc
                    appendFacet(sb, ptsS[k], ptsE[k], ptsE[k2])
                    appendFacet(sb, ptsS[k], ptsE[k2], ptsS[k2])
                }
            }
        }
        sb.appendLine("endsolid ferrodesk_cadpro")
        return sb.toString()
    }

    /**
     * Writes one facet block. Normals use four decimals and vertices two, always with a decimal
     * point via Locale.US.
     */
    private fun appendFacet(sb: StringBuilder, v1: Vec3, v2: Vec3, v3: Vec3) {
        val e1 = v2.minus(v1)
        val e2 = v3.minus(v1)
        // The normal follows the right-hand rule on the vertex order (v2 − v1) × (v3 − v1), so
        // facet orientation depends on the order the caller passes.
        val n = e1.cross(e2).normalized()
        sb.appendLine(String.format(Locale.US, "  facet normal %.4f %.4f %.4f", n.x, n.y, n.z))
        sb.appendLine("    outer loop")
        sb.appendLine(String.format(Locale.US, "      vertex %.2f %.2f %.2f", v1.x, v1.y, v1.z))
        sb.appendLine(String.format(Locale.US, "      vertex %.2f %.2f %.2f", v2.x, v2.y, v2.z))
        sb.appendLine(String.format(Locale.US, "      vertex %.2f %.2f %.2f", v3.x, v3.y, v3.z))
        sb.appendLine("    endloop")
        sb.appendLine("  endfacet")
    }

    // ─── HARMONOGRAM GIĘĆ CSV ────────────────────────────────────────────

    private fun formatXy(v: Vec3): String =
        String.format(Locale.US, "%.1f,%.1f", v.x, v.y)

    /**
     * Produces one line per step of computeBendSchedule. Fields are separated by semicolons and
     * use Locale.US decimals, so decimal points never clash with the separator.
     */
    fun exportBendScheduleCsv(project: CadProProject): String {
        val sb = StringBuilder()
        // The header order must match the format string below: feed, rotation, angle, radius, arc.
        sb.appendLine("Trasa;Giecie_nr;Odcinek_L_mm;Obrot_R_deg;Kat_A_deg;Promien_mm;Luk_mm")
        for (b in computeBendSchedule(project)) {
            sb.appendLine(
                String.format(
                    Locale.US,
                    "%s;%d;%.1f;%.1f;%.1f;%.1f;%.1f",
                    b.runName, b.bendIndex, b.feedLengthMm, b.rotationDeg, b.bendAngleDeg, b.bendRadiusMm,
                    b.arcLengthMm
                )
            )
        }
        return sb.toString()
    }

    // ─── BOM CSV ─────────────────────────────────────────────────────────

    fun exportBomCsv(project: CadProProject): String {
        // The header columns correspond one-to-one to the BomLine fields written below.
        val sb = StringBuilder()
        sb.appendLine("Kategoria;Nazwa;Specyfikacja;Ilosc;Masa_kg")
        // Text fields are written unquoted, exactly as computeBom produced them. Only the mass is
        // reformatted, to two decimals.
        for (b in computeBom(project)) {
            sb.appendLine(
                String.format(Locale.US, "%s;%s;%s;%s;%.2f", b.category, b.name, b.spec, b.quantityLabel, b.weightKg)
            )
        }
        return sb.toString()
    }

    // ─── MAPA SPAWÓW SVG ─────────────────────────────────────────────────

    fun exportWeldMapSvg(project: CadProProject): String {
        // The drawing is a top view projected onto XY. Z is ignored, so stacked or vertical parts
        // overlap on the map.
        val allPts = mutableListOf<Vec3>()
        for (r in project.runs) allPts.addAll(r.nodes)
        val compPositions = project.components.map { it.position }
        val pts = allPts + compPositions
        // With no runs and no components, the bounds fall back to a 1500 × 1000 area starting at
        // the origin.
        val minX = pts.minOfOrNull { it.x } ?: 0.0
        val maxX = pts.maxOfOrNull { it.x } ?: 1500.0
        val minY = pts.minOfOrNull { it.y } ?: 0.0
        val maxY = pts.maxOfOrNull { it.y } ?: 1000.0
        // A 250 mm margin on each side keeps the weld circles and labels at the edges inside the
        // view.
        val pad = 250.0
        val vbMinX = minX - pad
        val vbMinY = minY - pad
        val vbMaxX = maxX + pad
        val vbMaxY = maxY + pad
        // The view is at least 400 units in each direction, so a single point or a straight line
        // still gives a usable box.
        val vbW = max(400.0, vbMaxX - vbMinX)
        val vbH = max(400.0, vbMaxY - vbMinY)

        val sb = StringBuilder()
        // The SVG y-axis points down, so the map appears mirrored in Y compared with the model's
        // coordinates.
        sb.appendLine(
            String.format(
                Locale.US,
                "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"%.0f %.0f %.0f %.0f\" width=\"1200\" height=\"800\">",
                vbMinX, vbMinY, vbW, vbH
            )
        )
        // The background rectangle covers exactly the viewBox. Its coordinates are written with
        // Kotlin's default Double formatting, not Locale.US.
        sb.appendLine("<rect x=\"$vbMinX\" y=\"$vbMinY\" width=\"$vbW\" height=\"$vbH\" fill=\"#181410\"/>")

        // Rury
        for (run in project.runs) {
            // Each run is one polyline, with stroke width 70 % of the pipe's outer diameter and at
            // least 8 units. A Ø33.7 pipe therefore draws about 23.6 wide.
            val item = pipeBySku(run.sku)
            sb.appendLine(
                """<polyline points="${run.nodes.joinToString(" ") { formatXy(it) }}" fill="none" stroke="#ff8a3d" stroke-width="${String.format(Locale.US, "%.1f", max(8.0, item.outerDiameterMm * 0.7))}" stroke-linejoin="round" stroke-linecap="round"/>"""
            )
        }

        // Spawy
        val welds = computeWeldMap(project)
        // Each weld is drawn as a fixed-size circle in model units, with its code centred above
        // it.
        for (w in welds) {
            sb.appendLine(
                String.format(
                    Locale.US,
                    "<circle cx=\"%.1f\" cy=\"%.1f\" r=\"24\" fill=\"#ff5722\" stroke=\"#fff\" stroke-width=\"4\"/>",
                    w.position.x, w.position.y
                )
            )
            // The label sits 32 units above the centre, which on screen means just above the
            // circle.
            sb.appendLine(
                String.format(
                    Locale.US,
                    "<text x=\"%.1f\" y=\"%.1f\" fill=\"#fff\" font-family=\"monospace\" font-size=\"22\" text-anchor=\"middle\">%s</text>",
                    w.position.x, w.position.y - 32.0, w.code
                )
            )
        }
        sb.appendLine("</svg>")
        return sb.toString()
    }

    // ─── EKSPORT PDF (warsztatowy) ───────────────────────────────────────

    fun buildProWorkshopPdfData(project: CadProProject): PdfDocument2 {
        // Each calculator is called independently. computeHydraulics calls computeBom and
        // computeBendSchedule again internally, so the same data is computed more than once.
        val bom = computeBom(project)
        val bends = computeBendSchedule(project)
        val welds = computeWeldMap(project)
        // The hydraulic result supplies both the length/mass header labels and the hydraulics
        // summary row.
        val hydra = computeHydraulics(project)

        val summary = mutableListOf<Pair<String, String>>()
        summary.add("Instalacja" to project.name)
        summary.add("Długość / Pojemność" to "${String.format(Locale.US, "%.2f", hydra.totalLengthM)} mb · ${String.format(Locale.US, "%.2f", hydra.internalVolumeL)} L")
        summary.add("Masa sucha / z medium" to "${String.format(Locale.US, "%.1f", hydra.dryWeightKg)} kg / ${String.format(Locale.US, "%.1f", hydra.wetWeightKg)} kg")
        summary.add("Hydraulika (${project.fluidFlowLpm.roundToInt()} L/min)" to "v=${String.format(Locale.US, "%.2f", hydra.avgVelocityMs)} m/s · ΔP=${String.format(Locale.US, "%.2f", hydra.pressureDropKpa)} kPa (${hydra.flowRegime})")
        summary.add("Gięcia / Spoiny" to "${bends.size} gięć · ${welds.size} spoin")
        for (line in bom) {
            summary.add("${line.category}: ${line.name}" to "${line.quantityLabel} (${String.format(Locale.US, "%.1f", line.weightKg)} kg)")
        }

        // The table lists at most the first ten welds. The full weld list is passed through
        // pipeData.
        val pipeLenRows = welds.take(10).map { w ->
            "Spoina ${w.code} (${w.kind})" to "Ø${w.outerDiameterMm}×${w.wallMm} mm @ (${w.position.x.roundToInt()}, ${w.position.y.roundToInt()}, ${w.position.z.roundToInt()})"
        }

        // Lowercases the name and turns every run of characters other than a–z and 0–9 into one
        // hyphen, then keeps 28 characters. "Wężownica grzewcza Ø600" becomes
        // "w-ownica-grzewcza-600".
        val safeName = Pattern.compile("[^a-z0-9]+").matcher(project.name.lowercase())
            .replaceAll("-")
            .take(28)

        // Title, counts, summary rows and filename are all built from the same computed lists, so
        // the PDF labels match the attached spool data.
        return PdfDocument2(
            title = "Ferrodesk CAD PRO Rury",
            subtitle = "Dokumentacja ruroci\u0105gu 3D \u00b7 Izometria \u00b7 BOM \u00b7 Plan gi\u0119cia \u00b7 Hydraulika",
            headline = "${String.format(Locale.US, "%.2f", hydra.totalLengthM)} mb \u00b7 ${String.format(Locale.US, "%.1f", hydra.dryWeightKg)} kg",
            detail = "${bends.size} gi\u0119\u0107 \u00b7 ${welds.size} spoin",
            specifications = summary,
            contacts = pipeLenRows,
            fileName = "ferrodesk-cadpro-${safeName}.pdf",
            "DOKUMENTACJA IZOMETRYCZNA RUROCI\u0104GU 3D",
            drawing = PipeSpoolData(project, bends, welds, bom, hydra)
        )
    }

    // ─── ZAPIS I ODCZYT JSON CAD PRO ─────────────────────────────────────

    fun serializeProJson(project: CadProProject): String =
        json.encodeToString(CadProProject.serializer(), project)

    /**
     * Malformed JSON or JSON that does not fit the schema is returned as a failed Result instead
     * of throwing. Extra keys are ignored by the shared configuration.
     */
    fun parseProJson(raw: String): Result<CadProProject> =
        runCatching { json.decodeFromString(CadProProject.serializer(), raw) }

    // ─── PROJEKTY PRZYKŁADOWE ─────────────────────────────────────────────

    fun example3dBypassProject(): CadProProject = CadProProject(
        name = "Obejście technologiczne XYZ",
        fluidTempC = 35.0,
        runs = listOf(
            PipeRun(
                id = "run-bypass-1",
                name = "Zasilanie DN32",
                sku = "DN32-42.4",
                bendRadiusMm = 125.0,
                useWeldedElbows = false,
                nodes = listOf(
                    Vec3(0.0, 0.0, 0.0),
                    Vec3(1200.0, 0.0, 0.0),
                    Vec3(1200.0, 800.0, 0.0),
                    Vec3(1200.0, 800.0, 900.0),
                    Vec3(2200.0, 800.0, 900.0),
                    Vec3(2200.0, 0.0, 900.0)
                )
            ),
            PipeRun(
                id = "run-bypass-2",
                name = "Odgałęzienie DN25",
                sku = "DN25-33.7",
                bendRadiusMm = 100.0,
                useWeldedElbows = true,
                nodes = listOf(
                    Vec3(1200.0, 400.0, 0.0),
                    Vec3(1200.0, 400.0, -500.0),
                    Vec3(1800.0, 400.0, -500.0)
                )
            )
        ),
        components = listOf(
            PipeComponent("c-flange-1", PipeFittingKind.FLANGE, "Kołnierz wlotowy", "DN32-42.4", Vec3(0.0, 0.0, 0.0)),
            PipeComponent("c-tee-1", PipeFittingKind.TEE, "Trójnik rozdzielczy", "DN32-42.4", Vec3(1200.0, 400.0, 0.0)),
            PipeComponent("c-valve-1", PipeFittingKind.VALVE, "Zawór odcinający", "DN32-42.4", Vec3(1700.0, 800.0, 900.0)),
            PipeComponent("c-flange-2", PipeFittingKind.FLANGE, "Kołnierz wylotowy", "DN32-42.4", Vec3(2200.0, 0.0, 900.0))
        )
    )

    /**
     * Example project: a 4-circuit manifold with DN25 branches.
     */
    fun exampleBoilerManifoldProject(): CadProProject {
        // With 180 mm spacing the header spans y = −120 to 660, and each branch is 1400 mm long
        // with its rise at x = 840.
        val (runs, comps) = generatePipeBundle("DN25-33.7", 4, 180.0, 1400.0)
        return CadProProject(
            name = "Kolektor kotłowni 4-obiegowy",
            fluidTempC = 48.0,
            runs = runs,
            components = comps
        )
    }

    /**
     * Example project: a single helical coil.
     */
    fun exampleCoilProject(): CadProProject {
        // r = 300 mm, 5 turns of 120 mm. The helix rises to z = 600 with 220 mm leads at each end,
        // and the bend radius is at least 75 mm.
        val coil = generateHelicalCoil("DN20-26.9", 600.0, 120.0, 5, 220.0)
        return CadProProject(
            name = "Wężownica grzewcza Ø600",
            fluidTempC = 18.0,
            runs = listOf(coil)
        )
    }
}
