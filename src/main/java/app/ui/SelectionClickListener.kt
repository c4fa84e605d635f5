package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.R

/**
 * One listener class serves two adapters. Kind 0 expects SavedCardsAdapter with an AddCardHolder,
 * and any other kind expects FamilyMemberAdapter with a FamilyMemberViewHolder. A mismatched pair
 * throws ClassCastException on click.
 */
class SelectionClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val b = owner as SavedCardsAdapter
                val c = holder as SavedCardsAdapter.AddCardHolder
                run {
                    // The toggle comes first because the locker flag and the icon both read the
                    // new selected state.
                    view.isSelected = !view.isSelected
                    b.card?.saveToLocker = view.isSelected
                    val drawable =
                        if (view.isSelected) R.drawable.ic_check else R.drawable.ic_un_check
                    c.binding.saveToLockerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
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
                val b = owner as FamilyMemberAdapter
                val c = holder as FamilyMemberAdapter.FamilyMemberViewHolder
                run {
                    // A patient whose type is not in the allowed list clears the selection instead
                    b.selectedIds?.let { ids ->
                        kotlin.run {
                            (!ids.contains(
                                b.getPatientAt(
                                    c.bindingAdapterPosition,
                                )?.orderPatientType,
                            )).takeIf { it }?.also {
                                b.onClearSelection()
                                // This return leaves onClick entirely, so the row selection stays
                                // unchanged. When selectedIds is null the check is skipped.
                                return
                            }
                        }
                    }
                    // Redraws the previously selected row before selectedPosition moves.
                    b.notifyItemChanged(b.selectedPosition)
                    // While the row has no adapter position, such as mid-removal, the tap changes
                    // no selection.
                    if (c.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // Tapping the selected row again deselects it
                        if (c.bindingAdapterPosition == b.selectedPosition) {
                            b.selectedPosition = -1
                            b.patients?.get(c.bindingAdapterPosition)?.isSelected = false
                            b.onSelectionChanged(false)
                        } else {
                            b.selectedPosition = c.bindingAdapterPosition
                            b.patients?.get(c.bindingAdapterPosition)?.isSelected = true
                            b.onSelectionChanged(true)
                        }
                        b.notifyItemChanged(b.selectedPosition)
                    }
                }
            }
        }
    }
}
