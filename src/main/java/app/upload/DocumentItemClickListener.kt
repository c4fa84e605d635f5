package app.upload

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.PatientAdapter

/**
 * For clickType 0, adapter2 is a DocumentUploadAdapter and holder2 its DocumentViewHolder. For any
 * other type the roles swap: adapter2 holds the PatientViewHolder and holder2 the PatientAdapter.
 */
class DocumentItemClickListener(
    private val clickType: Int,
    private val adapter2: Any,
    private val holder2: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val adapter = adapter2 as DocumentUploadAdapter
                val holder = holder2 as DocumentUploadAdapter.DocumentViewHolder
                if (adapter.canUpload) {
                    adapter.documents
                        ?.get(holder.getBindingAdapterPosition())?.apply {
                            // Resets the row to not uploaded and drops its collected files, then
                            // redraws it.
                            isUploaded = false
                            adapter.uploadedFilesByItemId[itemId]?.clear()
                        }
                    holder.getBindingAdapterPosition().let(adapter::notifyItemChanged)
                }
            }
            else -> {
                val viewHolder = adapter2 as PatientAdapter<*>.PatientViewHolder
                val patientAdapter = holder2 as PatientAdapter<*>
                if (viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The previous selection is kept so that both the old and the new rows are
                    // redrawn.
                    patientAdapter.clickedPosition = patientAdapter.selectedPosition
                    patientAdapter.selectedPosition = viewHolder.getBindingAdapterPosition()
                    patientAdapter.clickedPosition.let(patientAdapter::notifyItemChanged)
                    patientAdapter.selectedPosition.let(patientAdapter::notifyItemChanged)
                    (patientAdapter as PatientAdapter<Any?>).onItemClick(patientAdapter.items?.get(viewHolder.getBindingAdapterPosition()))
                    patientAdapter.hasSelection = true
                }
            }
        }
    }
}
