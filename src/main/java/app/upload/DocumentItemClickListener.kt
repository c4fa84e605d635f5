/*
 * Handles row clicks for two lists, chosen by clickType. Type 0 resets a document row's upload
 * state and redraws it. Any other type moves the patient selection to the clicked row, redraws the
 * old and new rows, and reports the item.
 */
package app.upload

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.PatientAdapter

/**
 * For clickType 0, first is a DocumentUploadAdapter and second its DocumentViewHolder. For any
 * other type the roles swap: first holds the PatientViewHolder and second the PatientAdapter.
 */
class DocumentItemClickListener(
    private val clickType: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    /**
     * The constructor values are cast according to clickType, so a pairing that does not match the
     * class comment throws ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val adapter = first as DocumentUploadAdapter
                val holder = second as DocumentUploadAdapter.DocumentViewHolder
                // When canUpload is false the click does nothing at all.
                if (adapter.canUpload) {
                    // A null documents list or a null entry skips the reset, but the row is still
                    // redrawn below.
                    adapter.documents
                        ?.get(holder.getBindingAdapterPosition())?.apply {
                            isUploaded = false
                            // Empties the file list stored under this item's itemId, if there is
                            // one.
                            adapter.uploadedFilesByItemId[itemId]?.clear()
                        }
                    holder.getBindingAdapterPosition().let(adapter::notifyItemChanged)
                }
            }
            else -> {
                val viewHolder = first as PatientAdapter<*>.PatientViewHolder
                val patientAdapter = second as PatientAdapter<*>
                // The click is ignored while the holder is unbound.
                if (viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The old selection is saved first so that both rows get notified. For
                    // example, tapping row 4 while row 2 is selected redraws rows 2 and 4.
                    patientAdapter.clickedPosition = patientAdapter.selectedPosition
                    patientAdapter.selectedPosition = viewHolder.getBindingAdapterPosition()
                    patientAdapter.clickedPosition.let(patientAdapter::notifyItemChanged)
                    patientAdapter.selectedPosition.let(patientAdapter::notifyItemChanged)
                    (patientAdapter as PatientAdapter<Any?>).onItemClick(patientAdapter.items?.get(viewHolder.getBindingAdapterPosition()))
                    // Set only after onItemClick has run.
                    patientAdapter.hasSelection = true
                }
            }
        }
    }
}
