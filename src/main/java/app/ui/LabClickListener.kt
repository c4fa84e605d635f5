/*
 * Handles a tap on a lab row. When the lab exists and lets the adapter's patient book, the tap
 * flips its selection. A first selection of a QMS-enabled, collapsed lab expands the row and asks
 * the adapter for slots once. Any other toggle goes to the adapter as an order change. If the lab
 * is null or cannot be booked, a toast is shown instead.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.lab.LabItem

class LabClickListener(
    private val labItem: LabItem?,
    private val adapter: LabListAdapter,
    private val holder: LabListAdapter.LabViewHolder,
    private val textView: AppCompatTextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (labItem != null && labItem.isCustGroupAllowedToBook(
                adapter.patient
            )
        ) {
            labItem.isSelected = !labItem.isSelected
            if (labItem.isSelected && labItem.isQmsEnabled && !labItem.isExpanded) {
                // getSlots stays true once set, so onLabSelect runs only on this lab's first
                // expansion, even after deselecting and reselecting it.
                if (!labItem.getSlots) {
                    adapter.onLabSelect(labItem)
                    labItem.getSlots = true
                }
                labItem.isExpanded = true
                // Redraws this row so that its bind can show the expanded state.
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                // This branch covers deselection, and also selection when QMS is off or the row is
                // already expanded.
                adapter.onLabOrderChange(labItem, labItem.isQmsEnabled)
            }
        } else {
            textView.context?.let {
                CommonUtils.showShortToast(
                    it,
                    textView.context.getString(R.string.lab_booking_not_allowed_for_patient)
                )
            }
        }
    }
}
