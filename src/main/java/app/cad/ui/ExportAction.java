/*
 * Runs one of ten export jobs chosen by kind. Kinds 0–5 read projectState as a CadProProject and
 * turn it into STL, PDF, CSV or JSON through CadProEngine; kind 6 and up read it as a CadProject
 * and use CadWorkspaceEngine. Text formats go through ReportRenderer.saveExportFile with a fixed
 * file name and MIME type, and PDFs go through renderPdf. A result that is not an I2.k_2 is cast
 * to File and a message is sent to messageSink. The two PDF kinds also send an error text whenever
 * I2.l_2.a(result) yields a Throwable.
 */
package app.cad.ui;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

import pl.lanbetix.app.domain.CadProEngine;
import pl.lanbetix.app.domain.CadProProject;
import pl.lanbetix.app.domain.CadProject;
import pl.lanbetix.app.domain.CadWorkspaceEngine;
import pdf.report.PdfDocument2;
import pdf.report.ReportRenderer;
import app.ui.util.ComposeUtils;

public final class ExportAction implements V2.a_2 {

    /**
     * Selects the export. Any value outside 0–8, negatives included, falls to the default branch,
     * which saves the CadProject as JSON.
     */
    public final int kind;

    public final Context context;

    /**
     * Its value is cast to CadProProject for kinds 0–5 and to CadProject for the rest, so the kind
     * must match what the state holds or the cast throws ClassCastException.
     */
    public final O.a0_2 projectState;

    /**
     * Receives the success text, and for the PDF kinds also the error text through
     * ComposeUtils.reportError.
     */
    public final kotlin.jvm.functions.Function1 messageSink;

    /**
     * Note that kind comes last in the argument list but is the first field assigned.
     */
    public ExportAction(Context context, O.a0_2 projectState, kotlin.jvm.functions.Function1 messageSink, int kind) {
        this.kind = kind;
        this.context = context;
        this.projectState = projectState;
        this.messageSink = messageSink;
    }

    // Each kind exports the current project in one format and reports success to the message sink.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The project is read when the action is invoked, not when it is constructed,
                    // so each call exports the current state.
                    String stl = CadProEngine.INSTANCE.export3dStl((CadProProject) projectState.getValue());
                    // The same fixed file name is used on every STL export.
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-cadpro-model.stl", "model/stl", stl);
                    // Only a result that is not an I2.k_2 is cast to File and reported. An I2.k_2
                    // result produces no message in this branch.
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Wyeksportowano model 3D STL");
                    }
                    // Returned whether or not the save succeeded.
                    return I2.z_2.a;
                }
            case 1:
                {
                    ReportRenderer renderer = ReportRenderer.INSTANCE;
                    // Builds the PDF content from the pro project first, then renders it to a
                    // file.
                    PdfDocument2 pdfData = CadProEngine.INSTANCE.buildProWorkshopPdfData((CadProProject) projectState.getValue());
                    Serializable result = renderer.renderPdf(context, pdfData);
                    boolean failed = result instanceof I2.k_2;
                    kotlin.jvm.functions.Function1 messageSink = this.messageSink;
                    if (!failed) {
                        File file = (File) result;
                        messageSink.invoke("Wyeksportowano PDF CAD PRO z izometri\u0105 3D");
                    }
                    // Checked independently of the success branch above, so the error message
                    // depends only on whether I2.l_2.a yields a non-null Throwable.
                    Throwable error = I2.l_2.a(result);
                    if (error != null) {
                        // The prefix and the exception message are passed separately;
                        // Throwable.getMessage may return null.
                        ComposeUtils.reportError("B\u0142\u0105d PDF: ", error.getMessage(), messageSink);
                    }
                    return I2.z_2.a;
                }
            case 2:
                {
                    String csv = CadProEngine.INSTANCE.exportBendScheduleCsv((CadProProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-plan-giecia.csv", "text/csv", csv);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono plan gi\u0119cia CSV");
                    }
                    return I2.z_2.a;
                }
            case 3:
                {
                    String csv = CadProEngine.INSTANCE.exportBomCsv((CadProProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-bom.csv", "text/csv", csv);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono BOM CSV");
                    }
                    return I2.z_2.a;
                }
            case 4:
                {
                    String svg = CadProEngine.INSTANCE.exportWeldMapSvg((CadProProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-mapa-spoin.svg", "image/svg+xml", svg);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono map\u0119 spoin SVG");
                    }
                    return I2.z_2.a;
                }
            case 5:
                {
                    String json = CadProEngine.INSTANCE.serializeProJson((CadProProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-cadpro.json", "application/json", json);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono JSON");
                    }
                    return I2.z_2.a;
                }
            case 6:
                {
                    // Same render-and-report sequence as kind 1, but the content is built from the
                    // CadProject by CadWorkspaceEngine.
                    PdfDocument2 pdfData = CadWorkspaceEngine.INSTANCE.buildWorkshopPdfData((CadProject) projectState.getValue());
                    Serializable result = ReportRenderer.INSTANCE.renderPdf(context, pdfData);
                    boolean failed = result instanceof I2.k_2;
                    kotlin.jvm.functions.Function1 messageSink = this.messageSink;
                    if (!failed) {
                        File file = (File) result;
                        messageSink.invoke("Wyeksportowano dokumentacj\u0119 PDF z rysunkiem");
                    }
                    Throwable error = I2.l_2.a(result);
                    if (error != null) {
                        ComposeUtils.reportError("B\u0142\u0105d PDF: ", error.getMessage(), messageSink);
                    }
                    return I2.z_2.a;
                }
            case 7:
                {
                    String csv = CadWorkspaceEngine.INSTANCE.exportCutListCsv((CadProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-lista-ciecia.csv", "text/csv", csv);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono CSV");
                    }
                    return I2.z_2.a;
                }
            case 8:
                {
                    String svg = CadWorkspaceEngine.INSTANCE.exportTechnicalSvg((CadProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-rysunek.svg", "image/svg+xml", svg);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono SVG");
                    }
                    return I2.z_2.a;
                }
            default:
                {
                    // Reached by kind 9 and by any unexpected value. Its JSON file name differs
                    // from the one kind 5 uses.
                    String json = CadWorkspaceEngine.INSTANCE.serializeProjectJson((CadProject) projectState.getValue());
                    Serializable result = ReportRenderer.saveExportFile(context, "lanbetix-projekt.json", "application/json", json);
                    if (!(result instanceof I2.k_2)) {
                        File file = (File) result;
                        this.messageSink.invoke("Udost\u0119pniono JSON");
                    }
                    return I2.z_2.a;
                }
        }
    }
}
