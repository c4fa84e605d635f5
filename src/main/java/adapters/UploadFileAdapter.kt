package adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutPatientDocumentBinding
import zalberen.com.zalberen.data.UploadFileItem

/**
 * Rows for the files picked for upload, read from [items] (the screen's own list). A tap on the
 * delete icon reports action 1, a tap on the image action 2, each with the row and the file's uri.
 */
class UploadFileAdapter<T : UploadFileItem> :
    RecyclerView.Adapter<UploadFileAdapter<T>.FileViewHolder>() {

    /** Setting the list redraws every row. */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemAction: (Int, Uri?, Int) -> Unit = { _, _, _ -> }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FileViewHolder(
        LayoutPatientDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = items[position]
        val uri = item.file?.let { Uri.fromFile(it) }
        holder.binding.tvDocAttach.text = item.fileTitle
        holder.binding.ivDocAttach.setImageBitmap(item.bitmap)
        holder.binding.ivDocDelete.setOnClickListener { onItemAction(holder.bindingAdapterPosition, uri, 1) }
        holder.binding.ivDocAttach.setOnClickListener { onItemAction(holder.bindingAdapterPosition, uri, 2) }
    }

    inner class FileViewHolder(val binding: LayoutPatientDocumentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
