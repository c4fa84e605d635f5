/*
 * Click handler for one lab-details row: at click time it looks up the row's item in the owner's
 * list and, by item type, passes its name to one of three owner callbacks.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.models.LabDetails

class LabDetailsClickListener(
    private val owner: LabDetailsAdapter,
    private val holder: LabDetailsAdapter.LabDetailsViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        // A row that was removed or is not yet laid out reports NO_POSITION, and its click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) return
        val labDetails = owner.mLabDetailsList[position]
        // Other item types do nothing, and a null name is passed on as an empty string.
        when (labDetails.itemType) {
            23 -> {
                owner.onNameSelected(labDetails.name ?: "")
            }

            24 -> {
                owner.onDescriptionSelected(labDetails.name ?: "")
            }

            25 -> {
                owner.onIconSelected(labDetails.name ?: "")
            }
        }
    }
}
