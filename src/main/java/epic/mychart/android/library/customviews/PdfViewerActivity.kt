/*
 * Shows a PDF that arrives as bytes in the intent. onCreate writes the bytes to a cache file,
 * opens a PdfRenderer on that file and gives a RecyclerView an adapter with one row per page. Each
 * row renders its page into a bitmap as wide as the screen when the row is bound. The renderer
 * stays open for the adapter to use until onDestroy closes it. createIntent puts the bytes and the
 * title under the keys that onCreate reads.
 */
package epic.mychart.android.library.customviews

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** Shows a PDF document's pages, one under the other, each drawn as it comes on screen. */
class PdfViewerActivity : AppCompatActivity() {

    private var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        val pages = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@PdfViewerActivity) }
        setContentView(pages)
        // With no document bytes there is nothing to show, so the screen closes at once. finish()
        // returns Unit, which is why it can serve as onCreate's return in the elvis branch.
        val data = intent.getByteArrayExtra(EXTRA_DATA) ?: return finish()
        // PdfRenderer reads from a seekable file descriptor, so the bytes go to a file first.
        // Because the name is fixed, each new viewer overwrites the file the previous one wrote.
        val file = File(cacheDir, "pdfviewer.pdf").apply { writeBytes(data) }
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).let { renderer ->
            this.renderer = renderer
            val width = resources.displayMetrics.widthPixels
            // A page is drawn when it comes on screen, so only the pages shown hold a bitmap.
            pages.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context)) {}
                override fun getItemCount() = renderer.pageCount
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // The bitmap starts white so that pages with no background of their own
                        // are drawn on white.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        (holder.itemView as ImageView).setImageBitmap(bitmap)
                    }
                }
            }
        }
        file.delete()
    }

    override fun onDestroy() {
        // The safe call is needed because the renderer is still null when onCreate finished early
        // for missing data.
        renderer?.close()
        super.onDestroy()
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
