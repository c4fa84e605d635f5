/*
 * initWithUri opens a file descriptor, builds a PdfRenderer on it and installs an adapter that
 * renders each page when its row is bound. The renderer is closed on detach and rebuilt from the
 * remembered URI on the next attach, so the view can leave and rejoin a window.
 */
package pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows a PDF as a vertical list of its pages, each rendered to a bitmap the width of the view. */
class PdfRendererView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private var renderer: PdfRenderer? = null
    private var openedUri: Uri? = null

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Opens the PDF behind [uri] (a file or content URI); throws when it can't be read as a PDF. */
    fun initWithUri(uri: Uri) {
        val fd = context.contentResolver.openFileDescriptor(uri, "r")
            ?: throw IllegalArgumentException("Cannot open $uri")
        // Any earlier document is closed before the new one replaces it.
        renderer?.close()
        val pdf = try {
            PdfRenderer(fd)
        } catch (e: Exception) {
            // When the descriptor can't be read as a PDF, no renderer owns it, so it is closed
            // here before the error goes to the caller.
            fd.close()
            throw e
        }
        renderer = pdf
        openedUri = uri
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pdf.pageCount
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    adjustViewBounds = true
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // use closes the page after rendering, because PdfRenderer allows only one open
                // page at a time.
                pdf.openPage(position).use { page ->
                    val width = list.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
                    // The height keeps the page's aspect ratio: a 612 by 792 page at width 1080
                    // gives 1080*792/612 = 1397 pixels, with integer division rounding down.
                    // Before layout the list's width is 0, so the screen width is used instead.
                    val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                    // Filled white first, so areas the page content leaves unpainted don't show as
                    // transparent.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    (holder.itemView as ImageView).setImageBitmap(bitmap)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (renderer == null) openedUri?.let { initWithUri(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderer?.close()
        renderer = null
    }
}
