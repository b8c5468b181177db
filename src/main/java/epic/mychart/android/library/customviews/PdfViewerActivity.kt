package epic.mychart.android.library.customviews

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/** Shows a PDF document's pages, one under the other. */
class PdfViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        val pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(pages) })
        val data = intent.getByteArrayExtra(EXTRA_DATA) ?: return finish()
        val file = File(cacheDir, "pdfviewer.pdf").apply { writeBytes(data) }
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            val width = resources.displayMetrics.widthPixels
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(this).apply { setImageBitmap(bitmap) })
                }
            }
        }
        file.delete()
    }

    companion object {
        private const val EXTRA_DATA = "PdfViewerActivity#data"
        private const val EXTRA_TITLE = "PdfViewerActivity#title"

        /** The viewer for the document [data] under [title]; the other options keep the viewer's defaults. */
        @JvmStatic
        fun createIntent(context: Context, data: ByteArray, title: String?, closeable: Boolean, shareable: Boolean, fileName: String?): Intent =
            Intent(context, PdfViewerActivity::class.java).putExtra(EXTRA_DATA, data).putExtra(EXTRA_TITLE, title)
    }
}
