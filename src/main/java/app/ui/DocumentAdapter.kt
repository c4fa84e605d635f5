/*
 * Shows a list of document rows, each with a name, an image and a delete icon. The image comes
 * from a local bitmap, a url loaded by Glide, or an attach placeholder. setDocuments replaces the
 * whole list and redraws every row. Clicks leave through three callbacks that start as no-ops, so
 * callers must assign them to receive events.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutPatientDocumentBinding
import com.bumptech.glide.Glide
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.profile.update.DocumentItem

class DocumentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries may be null; a null entry shows the prompt name and placeholder image, with delete
     * hidden.
     */
    val documents = ArrayList<DocumentItem?>()

    var onPositionClick: (Int) -> Unit = DefaultIndexListener
    var onPathSelected: (String?) -> Unit = DefaultPathListener
    var onDocumentAction: (Int, String?) -> Unit = DefaultDocumentActionListener

    @SuppressLint("NotifyDataSetChanged")
    fun setDocuments(docList: List<DocumentItem?>) {
        documents.clear()
        documents.addAll(docList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documents.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DocumentViewHolder
        val documentItem = documents[position]
        // A non-empty path shows its last segment; otherwise the name, or the "choose file" prompt
        val name = if (documentItem?.path?.isNotEmpty() == true) {
            // For example, path "a/b/scan.pdf" shows "scan.pdf".
            documentItem?.path?.split("/")?.last()
        } else {
            documentItem?.name
                ?: viewHolder.binding.root.context.getString(R.string.choose_file)
        }

        viewHolder.binding.tvDocAttach.text = name

        if (documentItem?.bitmap != null) {
            // The bitmap is set 200 ms after binding, on the view's own queue, if the row still
            // shows this item.
            Glide.with(viewHolder.binding.ivDocAttach.context).clear(viewHolder.binding.ivDocAttach)
            viewHolder.binding.ivDocAttach.postDelayed(
                {
                    // An identity check skips the update if the holder was rebound to another item
                    // during the delay, or if its position is now -1.
                    if (documents.getOrNull(viewHolder.adapterPosition) === documentItem) {
                        viewHolder.binding.ivDocAttach.setImageBitmap(documentItem.bitmap)
                    }
                }, 200
            )
        } else {
            val imageView = viewHolder.binding.ivDocAttach
            // A null url counts as empty, which loads the placeholder drawable instead.
            val url = documentItem?.url ?: ""
            Glide.with(imageView.context).load(
                if (url.isEmpty()) ContextCompat.getDrawable(imageView.context, R.drawable.ic_attach_docs) else url
            ).into(imageView)
        }
        // This reports the position captured at bind time, together with the url or "".
        viewHolder.binding.ivDocDelete.setOnClickListener { onDocumentAction.invoke(position, documentItem?.url.orEmpty()) }
        // Delete shows for a local bitmap, or for a url item whose imageType is 0.
        viewHolder.binding.ivDocDelete.isVisible =
            documentItem?.bitmap != null || ((documentItem?.url != null) && (documentItem.imageType == 0))
        viewHolder.binding.root.setOnClickListener {
            // Only rows whose displayed name equals the prompt string report their position.
            if (name == viewHolder.binding.root.context.getString(R.string.choose_file)) onPositionClick(position)
        }
        viewHolder.binding.ivDocAttach.setOnClickListener {
            // On a prompt row, the image reports the position. On other rows it sends the url
            // ("" if null).
            if (name == viewHolder.binding.root.context.getString(R.string.choose_file)) {
                onPositionClick(position)
            } else {
                onPathSelected(documentItem?.url.orEmpty())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutPatientDocumentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DocumentViewHolder(binding)
    }

    inner class DocumentViewHolder(val binding: LayoutPatientDocumentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
