// Stand-in for the device's PDF engine (pdfium, which Robolectric does not have), not rebuilt: a Robolectric
// shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The platform's PdfProcessor, which PdfRenderer and its pages call: reads the document with Apache PDFBox and
 * draws a page into the bitmap it is given, scaled to the bitmap's width.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
public class PdfRendererStandIn {
    private PDDocument document;

    /** Reads the document from the caller's descriptor, which stays open: the renderer closes it. */
    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getNumPages() {
        return document.getNumberOfPages();
    }

    private PDRectangle size(int index) {
        return document.getPage(index).getCropBox();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return Math.round(size(index).getWidth());
    }

    @Implementation
    protected int getPageHeight(int index) {
        return Math.round(size(index).getHeight());
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        BufferedImage image;
        try {
            image = new PDFRenderer(document).renderImage(index, bitmap.getWidth() / size(index).getWidth());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int width = Math.min(image.getWidth(), bitmap.getWidth());
        int height = Math.min(image.getHeight(), bitmap.getHeight());
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            document = null;
        }
    }
}
