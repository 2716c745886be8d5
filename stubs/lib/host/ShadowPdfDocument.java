/*
 * Stand-in for the device's PDF writer: android.graphics.pdf.PdfDocument has no native side under
 * Robolectric, so this shadow gives each page a bitmap canvas (drawn by Robolectric's native
 * graphics) and writes the finished pages as a PDF with one image per page. See README.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces PdfDocument's native writer with plain Java. startPage builds a Page over a fresh
 * bitmap canvas through the Page's hidden constructor, and finishPage keeps that bitmap and the
 * page's info. writeTo then emits a PDF 1.4 file in which each page draws one Flate-compressed RGB
 * image, with translucent pixels blended onto white. Only one page may be open at a time. After
 * close no bitmaps remain, and writeTo throws.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private PdfDocument.Page current;
    private Bitmap currentBitmap;
    private boolean closed;

    /**
     * The platform constructor sets up a native document. Here nothing is needed, since each page
     * gets its own bitmap in startPage.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws ReflectiveOperationException {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        if (current != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        currentBitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        Constructor<PdfDocument.Page> pageConstructor =
                PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        pageConstructor.setAccessible(true);
        current = pageConstructor.newInstance(new Canvas(currentBitmap), info);
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        if (page == null || page != current) {
            throw new IllegalStateException("invalid page");
        }
        bitmaps.add(currentBitmap);
        pages.add(page.getInfo());
        current = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return Collections.unmodifiableList(pages);
    }

    @Implementation
    protected void close() {
        closed = true;
        bitmaps.clear();
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < bitmaps.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + bitmaps.size() + " >>");
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int image = 5 + 3 * i;
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + image + " 0 R >> >> /Contents " + (4 + 3 * i) + " 0 R >>");
            byte[] content = ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
            stream(pdf, offsets, "<< /Length " + content.length + " >>", content);
            byte[] pixels = rgbOnWhite(bitmap);
            stream(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + pixels.length + " >>", pixels);
        }
        int xref = pdf.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        pdf.writeTo(out);
    }

    private static byte[] rgbOnWhite(Bitmap bitmap) throws IOException {
        int w = bitmap.getWidth();
        int[] row = new int[w];
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(packed)) {
            byte[] rgb = new byte[w * 3];
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int argb = row[x];
                    int a = argb >>> 24;
                    for (int c = 0; c < 3; c++) {
                        int channel = (argb >> (16 - 8 * c)) & 0xFF;
                        rgb[x * 3 + c] = (byte) ((channel * a + 255 * (255 - a)) / 255);
                    }
                }
                deflate.write(rgb);
            }
        }
        return packed.toByteArray();
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] data) throws IOException {
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + dictionary + "\nstream\n");
        pdf.write(data);
        write(pdf, "\nendstream\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
