/*
 * A click handler serves two adapters, chosen by kind. Kind 0 toggles the clicked view's selected
 * state, copies it into the adapter card's saveToLocker flag and switches the save-to-locker
 * text's end icon between checked and unchecked. Any other kind drives single selection in
 * FamilyMemberAdapter. It first checks the patient's type against selectedIds, then moves or
 * clears selectedPosition and the patients' isSelected flags, and refreshes the affected rows.
 */
package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.R

class SelectionClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as SavedCardsAdapter
                val cardHolder = holder as SavedCardsAdapter.AddCardHolder
                run {
                    // The view's own isSelected is the source of truth; a null card leaves only
                    // the view and the icon changing.
                    view.isSelected = !view.isSelected
                    adapter.card?.saveToLocker = view.isSelected
                    val drawable =
                        if (view.isSelected) R.drawable.ic_check else R.drawable.ic_un_check
                    // Only the end (third) slot gets the icon; start, top and bottom are cleared.
                    cardHolder.binding.saveToLockerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            view.context,
                            drawable,
                        ),
                        null,
                    )
                }
            }

            else -> {
                val adapter = owner as FamilyMemberAdapter
                val memberHolder = holder as FamilyMemberAdapter.FamilyMemberViewHolder
                run {
                    // A patient whose type is not in the allowed list clears the selection instead
                    adapter.selectedIds?.let { ids ->
                        kotlin.run {
                            (!ids.contains(
                                adapter.getPatientAt(
                                    memberHolder.bindingAdapterPosition,
                                )?.orderPatientType,
                            )).takeIf { it }?.also {
                                adapter.onClearSelection()
                                return
                            }
                        }
                    }
                    // Refreshes the row that was selected before this click, before
                    // selectedPosition is changed.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    if (memberHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // Tapping the selected row again deselects it
                        if (memberHolder.bindingAdapterPosition == adapter.selectedPosition) {
                            // Example: with row 2 selected, tapping row 2 sets selectedPosition to
                            // -1 and reports false; tapping row 4 sets it to 4, marks patient 4
                            // selected and reports true.
                            adapter.selectedPosition = -1
                            adapter.patients?.get(memberHolder.bindingAdapterPosition)?.isSelected = false
                            adapter.onSelectionChanged(false)
                        } else {
                            adapter.selectedPosition = memberHolder.bindingAdapterPosition
                            adapter.patients?.get(memberHolder.bindingAdapterPosition)?.isSelected = true
                            adapter.onSelectionChanged(true)
                        }
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
            }
        }
    }
}
