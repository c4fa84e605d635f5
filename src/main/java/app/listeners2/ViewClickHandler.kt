/*
 * Acts as one click listener for two unrelated sets of screens, and the pairForm flag picks which
 * dispatcher runs. The two-argument constructor feeds onTargetClick, which handles a patient
 * option, an info sheet, an input dialog, a signup option and popup dismissal. The three-argument
 * constructor feeds onPairClick, which handles slot confirmation, wallet row expansion and
 * recommendation stepping. Both dispatchers cast target without checks, so a type that does not
 * match its target fails only when the view is clicked.
 */
package app.listeners2

import android.view.View
import android.widget.PopupWindow
import app.signup.BoardingSignupFragment
import dialogs.InputDialog
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import sheets.InfoSheet
import app.helpers.hide
import app.helpers.show
import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import app.helpers.hideView
import app.helpers.showView
import app.ui.WalletTransactionsAdapter
import app.ui.WalletTransactionsAdapter.WalletTransactionViewHolder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.slot.SlotsItem
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * One click listener in two forms. The (target, type) form and the (type, context, view) form
 * each have their own branches; see the two functions below.
 */
class ViewClickHandler private constructor(
    val target: Any?,
    val type: Int,
    private val second: Any?,
    private val pairForm: Boolean
) : View.OnClickListener {

    /**
     * No second object is kept; types 0 to 3 expect fixed target classes, and any other type
     * expects a PopupWindow.
     */
    constructor(target: Any, type: Int) : this(target, type, null, false)

    /**
     * Argument order differs from the other constructor: type comes first, context becomes target,
     * and view becomes second.
     */
    constructor(type: Int, context: Any?, view: Any?) : this(context, type, view, true)

    override fun onClick(view: View) {
        // pairForm never changes, so an instance only ever runs one of the two dispatchers; only
        // the target form uses the clicked view.
        if (pairForm) onPairClick() else onTargetClick(view)
    }

    private fun onTargetClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // Option 1 is marked first, so updateOptionViews receives all four views after the
                // new selection is already stored.
                activity.selectedOption = 1
                activity.updateOptionViews(
                    activity.firstOptionView,
                    activity.secondOptionView,
                    activity.thirdOptionView,
                    activity.fourthOptionView
                )
            }
            1 -> {
                val sheet = target as InfoSheet
                // onProceed runs before the sheet is dismissed.
                sheet.onProceed()
                sheet.dismiss()
            }
            2 -> {
                val dialog = target as InputDialog
                val onSubmit = dialog.onSubmit
                // The input text is read at click time and handed to onSubmit; the dialog is not
                // dismissed here, and binding!! throws if the binding has been cleared.
                onSubmit(dialog.binding!!.etInput.text.toString())
            }
            3 -> {
                val fragment = target as BoardingSignupFragment
                // The clicked view becomes the selected option and the other option is deselected;
                // then the option list is hidden and the input field and submit button are shown.
                view.isSelected = true
                fragment.binding!!.tvOtherOption?.isSelected = false
                fragment.binding!!.btnSubmit?.show()
                fragment.binding!!.llOptions?.hide()
                fragment.binding!!.tilInput?.show()
            }
            else -> {
                // Every type outside 0 to 3 lands here.
                val popupWindow = target as PopupWindow
                popupWindow.dismiss()
            }
        }
    }

    /**
     * type decides how target and second are cast: 0 means slot activity and dialog, 1 means wallet
     * view holder and adapter, and anything else means an Int? and a LplPersonalizedRecmView. A
     * mismatched pair throws ClassCastException on click.
     */
    private fun onPairClick() {
        when(type){
            0 -> {
                val activity = target as ScheduleSlotActivity
                val dialog = second as Dialog

                // Uses the first selected slot. With none selected, the click is ignored and the
                // dialog stays open.
                activity.slotAdapter.slots.firstOrNull { it.isSelected }?.let { slot ->

                    activity.selectedParentSlot = activity.parentSlotResults?.firstOrNull {
                        // The parent slot is matched by orderUniqueId; with no match or no
                        // parentSlotResults, the selected parent slot becomes null.
                        it.orderUniqueId == slot.orderUniqueId
                    }
                    activity.selectedTime = slot.fromTime
                    // A missing end time is stored as an empty string rather than null.
                    activity.endTime = slot.toTime ?: ""
                    // A null slot type is stored as -1.
                    activity.configuredSlotValue = slot.type?.toInt() ?: -1
                    // A null slot date keeps the previously selected date.
                    activity.selectedDate = slot.slotDate ?: activity.selectedDate
                    // The previous selectedSlot is replaced by a new SlotsItem that carries only
                    // this slot's charge.
                    activity.selectedSlot = SlotsItem(charges = slot.slotCharge)
                    activity.parentSlotSelected = true
                    // Availability is requested only after every field above is set, and the
                    // dialog is dismissed only on this path.
                    activity.requestSlotAvailability()
                    dialog.dismiss()

                }
            }
            1 -> {
                val viewHolder = target as WalletTransactionViewHolder
                val adapter = second as WalletTransactionsAdapter
                val bindingPosition = viewHolder.bindingAdapterPosition
                // A holder with no current adapter position is ignored, so transactions is never
                // indexed with -1.
                if (bindingPosition != RecyclerView.NO_POSITION){
                    adapter.transactions[bindingPosition].let {
                        // Only rows for which areThereMinSubtransactions is true toggle; clicks on
                        // other rows are ignored.
                        if (it.areThereMinSubtransactions()){
                            // The flag is flipped on the transaction item, so the expanded state
                            // belongs to the data rather than to the holder.
                            it.isExpanded = !it.isExpanded
                            viewHolder.binding.run {
                                val group = subTransactionGroup
                                if (it.isExpanded){
                                    // Group visibility and the arrow image change together: the up
                                    // arrow with the group shown, the down arrow with it hidden.
                                    group.showView()
                                    arrowView.setImageResource(R.drawable.ic_arrow_up_gray)
                                }
                                else {
                                    group.hideView()
                                    arrowView.setImageResource(R.drawable.ic_arrow_down_gray)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // The nullable Int goes to selectNextItem unchanged.
                LplPersonalizedRecmView.selectNextItem(target as Int?, second as LplPersonalizedRecmView)
            }
        }

    }
}
