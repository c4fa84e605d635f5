/*
 * A shared click listener whose constant picks the action: 0 reports the clicked family member of
 * an EmployeeFamilyAdapter row, and any other value asks LplPersonalizedRecmView to select the
 * item before the one in carrier.
 */
package app.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zalberen.com.zalberen.models.EmployeeFamilyMember
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

class FamilyMemberClickListener(
    private val constant: Int,
    private val carrier: Any?,
    private val instigator: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (constant) {
            0 -> {
                val delegate = instigator as EmployeeFamilyAdapter
                with(carrier as EmployeeFamilyAdapter.EmployeeFamilyViewHolder) {
                    // Skips clicks while the holder has no adapter position, such as during
                    // removal.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val familyMember: EmployeeFamilyMember =
                            delegate.members[bindingAdapterPosition]
                        // Only members whose data is not valid for profile creation reach
                        // onMemberSelected.
                        if (!familyMember.isDataValidForProfileCreation())
                            delegate.onMemberSelected?.invoke(familyMember)
                    }
                }
            }
            else -> {
                LplPersonalizedRecmView.selectPreviousItem(
                    carrier as Int?,
                    instigator as LplPersonalizedRecmView
                )
            }
        }
    }
}
