/*
 * Checks CadWorkspaceEngine on its three example projects. Member expansion and the cut list must
 * agree, and bar nesting must place every cut. The CSV, SVG and JSON exports must describe the
 * project and round-trip.
 */
package pl.lanbetix.app.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CadWorkspaceEngineTest {
    private val examples = listOf(
        CadWorkspaceEngine.exampleWorkshopFrameProject(),
        CadWorkspaceEngine.exampleBalustradeProject(),
        CadWorkspaceEngine.exampleGateProject(),
    )

    @Test
    fun everyExampleExpandsIntoMembersAndACutList() {
        for (project in examples) {
            val members = CadWorkspaceEngine.expandMembers(project)
            val rows = CadWorkspaceEngine.computeCutList(project)
            assertTrue(project.name, members.size > 4)
            // The cut list groups members, so its quantities must add up to the member count; e.g.
            // 6 members could give rows of quantity 4 and 2.
            assertEquals(project.name, members.size, rows.sumOf { it.quantity })
            assertTrue(CadWorkspaceEngine.computeAutoDimensions(project).isNotEmpty())
        }
    }

    @Test
    fun barNestingFitsEveryCutIntoStockBars() {
        val rows = CadWorkspaceEngine.computeCutList(CadWorkspaceEngine.exampleBalustradeProject())
        val bars = CadWorkspaceEngine.computeBarNesting(rows)
        for (bar in bars) {
            // A bar's cuts plus its recorded waste may not exceed the stock length; falling short
            // of it is allowed.
            assertTrue(bar.cutsMm.sum() + bar.wasteMm <= bar.stockLengthMm)
        }
        // Each row is expanded into quantity copies of its length, and both sides are sorted, so
        // the check compares multisets: no cut may be lost, duplicated or changed.
        val pieces = rows.flatMap { row -> List(row.quantity) { row.lengthMm } }.sorted()
        assertEquals(pieces, bars.flatMap { it.cutsMm }.sorted())
    }

    @Test
    fun exportsDescribeTheProject() {
        val project = CadWorkspaceEngine.exampleBalustradeProject()
        val csv = CadWorkspaceEngine.exportCutListCsv(project).trim().lines()
        assertEquals(CadWorkspaceEngine.computeCutList(project).size + 1, csv.size)
        val svg = CadWorkspaceEngine.exportTechnicalSvg(project)
        assertTrue(svg.startsWith("<svg") || svg.contains("<svg "))
        assertTrue(svg.trim().endsWith("</svg>"))
        val json = CadWorkspaceEngine.serializeProjectJson(project)
        assertEquals(project, CadWorkspaceEngine.parseProjectJson(json).getOrThrow())
        // Malformed text must give a failed Result rather than throw.
        assertTrue(CadWorkspaceEngine.parseProjectJson("{not json").isFailure)
        // The frame's height dimension is drawn 130 to the left of it, not over its members.
        val frame = project.frames.first()
        // Locale.US fixes a dot as the decimal separator so the expected text matches the SVG;
        // e.g. frame.x = 200 gives x1="70.0".
        assertTrue(svg.contains(String.format(java.util.Locale.US, "<line x1=\"%.1f\" y1=\"%.1f\" x2=\"%.1f\" y2=\"%.1f\" stroke=\"#ff8a3d\"",
            frame.x - 130, frame.y, frame.x - 130, frame.y + frame.heightMm)))
    }
}
