/*
 * Renders three kinds of PDF report through ReportRenderer and checks three things for each: the
 * file's place under the cache's exports folder, its %PDF header and its page count. The workshop
 * report test also follows the share chooser that rendering starts, and reads the file back
 * through its content URI. The order test shows that extra cart items add pages.
 */
package pdf.report

import android.app.Application
import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.ProductKind
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadWorkspaceEngine

@RunWith(RobolectricTestRunner::class)
class ReportRendererTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * ISO_8859_1 maps each byte to one char, so binary streams can't break the decoding. The
     * negative lookahead skips "/Type /Pages", the page tree node, so only page objects are
     * counted.
     */
    private fun pages(file: File): Int = Regex("/Type /Page\\b(?!s)").findAll(file.readText(Charsets.ISO_8859_1)).count()

    private fun render(data: PdfDocument2): File {
        val file = ReportRenderer.renderPdf(app, data).getOrThrow()
        // renderPdf writes to exports/ under the cache directory, named by the data's fileName, so
        // a later render with the same name lands on the same path.
        assertEquals(File(app.cacheDir, "exports/${data.fileName}"), file)
        assertEquals("%PDF", file.readText(Charsets.ISO_8859_1).take(4))
        return file
    }

    @Test
    fun cadWorkspaceReportIsSharedThroughTheProvider() {
        val file = render(CadWorkspaceEngine.buildWorkshopPdfData(CadWorkspaceEngine.exampleBalustradeProject()))
        assertEquals(2, pages(file))
        // Rendering starts a chooser whose EXTRA_INTENT is the send intent. That send intent
        // carries the PDF type and a content URI under the exports path, and reading the URI must
        // give back the file's exact bytes.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://pl.lanbetix.app.fileprovider/exports/${file.name}", uri.toString())
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(file.readBytes()))
    }

    @Test
    fun cadProReportHasTheBendSchedulePages() {
        val data = CadProEngine.buildProWorkshopPdfData(CadProEngine.exampleCoilProject())
        assertTrue(pages(render(data)) >= 2)
    }

    @Test
    fun orderCardDrawsEachCartItem() {
        fun item(title: String) = OrderSummary(title, ProductKind.RAILING, AngularLayout.L, 300.0, 110.0, StyleType.VERTICAL_BARS, 20, false, false, null, false, 0xFF383E42, "RAL 7016", "Stal czarna", "40x40")
        val order = PdfDocument2(
            "Warsztat Demo", "+48 600 100 200", "4 100 zł — 5 500 zł", "Status: Nowe · 3 poz.",
            listOf("Poz. 1" to "3000×1100 mm"), listOf("Klient" to "Anna Nowak"), "zlecenie-demo.pdf", "KARTA ZLECENIA",
            item("POZ. 1").copy(items = listOf(item("POZ. 2"), item("POZ. 3"), item("POZ. 4"))),
        )
        // The drawing alone, with no nested items, is the baseline. The full order adds three more
        // items and must come out longer.
        val one = pages(render(order.copy(drawing = item("POZ. 1"))))
        assertTrue(pages(render(order)) > one)
    }
}
