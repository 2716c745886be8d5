/*
 * Checks CadProEngine end to end. The three example projects and the coil and bundle generators
 * must give runs of at least two nodes. The analyses must give consistent materials, hydraulics,
 * weld codes and bends. Crossing runs must collide, and a lifted copy must not. The STL, CSV and
 * SVG outputs must be well formed, and the JSON must round-trip. Each test builds its own input
 * from the engine's factories, so no test depends on another.
 */
package pl.lanbetix.app.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CadProEngineTest {
    private val examples = listOf(
        CadProEngine.example3dBypassProject(),
        CadProEngine.exampleBoilerManifoldProject(),
        CadProEngine.exampleCoilProject(),
    )

    @Test
    fun examplesAndGeneratorsBuildRuns() {
        for (project in examples) {
            // A run needs two nodes to form even one segment; the project name is the failure
            // message, so a failing example is identified.
            assertTrue(project.name, project.runs.isNotEmpty() && project.runs.all { it.nodes.size >= 2 })
        }
        assertTrue(CadProEngine.generateHelicalCoil(turns = 3).nodes.size > 30)
        val meander = CadProEngine.generateMeanderCoil(loops = 4)
        assertTrue(meander.nodes.size >= 8)
        val (runs, components) = CadProEngine.generatePipeBundle(count = 4)
        // Four requested pipes are expected to give five runs, one more than count.
        assertEquals(5, runs.size)
        assertTrue(components.isNotEmpty())
    }

    @Test
    fun analysesOfAnExample() {
        val project = CadProEngine.exampleBoilerManifoldProject()
        assertTrue(CadProEngine.computeBom(project).all { it.weightKg >= 0 })
        val hydraulics = CadProEngine.computeHydraulics(project)
        assertTrue(hydraulics.totalLengthM > 0 && hydraulics.wetWeightKg > hydraulics.dryWeightKg && hydraulics.pressureDropKpa > 0)
        val welds = CadProEngine.computeWeldMap(project)
        // Weld codes must run S1, S2, … in list order with no gaps; three welds give S1, S2, S3.
        assertEquals((1..welds.size).map { "S$it" }, welds.map { it.code })
        val coil = CadProProject(runs = listOf(CadProEngine.generateMeanderCoil(loops = 3)))
        val bends = CadProEngine.computeBendSchedule(coil)
        // Only interior nodes bend, so a coil of n nodes gives n - 2 bends; e.g. 10 nodes give 8,
        // each with a positive angle.
        assertEquals(coil.runs[0].nodes.size - 2, bends.size)
        assertTrue(bends.all { it.bendAngleDeg > 0 })
    }

    @Test
    fun crossingRunsCollideAndSeparateOnesDoNot() {
        val a = PipeRun(name = "A", nodes = listOf(Vec3(-500.0, 0.0, 0.0), Vec3(500.0, 0.0, 0.0)))
        val b = PipeRun(name = "B", nodes = listOf(Vec3(0.0, -500.0, 0.0), Vec3(0.0, 500.0, 0.0)))
        val hits = CadProEngine.detectCollisions(CadProProject(runs = listOf(a, b)))
        assertEquals(1, hits.size)
        // The single hit must lie within 1 mm of the origin, where the X-axis run and the Y-axis
        // run cross.
        assertEquals(0.0, hits[0].point.length(), 1.0)
        // Raising every node of B by 300 mm in Z is expected to be enough to clear A.
        val lifted = b.copy(nodes = b.nodes.map { it.plus(Vec3(0.0, 0.0, 300.0)) })
        assertTrue(CadProEngine.detectCollisions(CadProProject(runs = listOf(a, lifted))).isEmpty())
    }

    @Test
    fun exportsAndJsonRoundTrip() {
        val project = CadProEngine.example3dBypassProject()
        val stl = CadProEngine.export3dStl(project)
        assertTrue(stl.startsWith("solid ") && stl.trim().endsWith("endsolid ferrodesk_cadpro") && stl.contains("facet normal"))
        assertTrue(CadProEngine.exportBendScheduleCsv(project).lines().size > 1)
        assertEquals(CadProEngine.computeBom(project).size + 1, CadProEngine.exportBomCsv(project).trim().lines().size)
        assertTrue(CadProEngine.exportWeldMapSvg(project).contains("<svg"))
        // assertEquals compares the whole project, so every compared field must survive the trip
        // through JSON text.
        assertEquals(project, CadProEngine.parseProJson(CadProEngine.serializeProJson(project)).getOrThrow())
    }

    @Test
    fun stlFacetsFaceAwayFromThePipeAxis() {
        val run = PipeRun(name = "A", nodes = listOf(Vec3(0.0, 0.0, 0.0), Vec3(1000.0, 0.0, 0.0)))
        val lines = CadProEngine.export3dStl(CadProProject(runs = listOf(run))).lines().map { it.trim().split(" ") }
        val facets = lines.withIndex().filter { it.value[0] == "facet" }
        // A single straight 1000 mm segment is expected to mesh into exactly 24 facets.
        assertEquals(24, facets.size)
        for ((i, normal) in facets) {
            // The pipe lies on the X axis, so a vertex's Y and Z point away from it.
            val vertex = lines[i + 2]
            // A positive YZ dot product means the normal points outward; e.g. a vertex at y = 0, z
            // = r with normal (0, 0, 1) gives r > 0, while an inward normal would give -r.
            assertTrue(normal[3].toDouble() * vertex[2].toDouble() + normal[4].toDouble() * vertex[3].toDouble() > 0)
        }
    }
}
