/*
 * Shows employee family members as profile rows. Callers assign members and tell the RecyclerView
 * to refresh, and each bind draws one member. Every holder gets a FamilyMemberClickListener when
 * it is created, which is given both the holder and this adapter. Members who cannot be used to
 * create a profile are drawn with a different icon and are forced out of the selected state.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CircularProfileBinding
import app.helpers.hide
import app.helpers.showView

import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.EmployeeFamilyMember

class EmployeeFamilyAdapter :
    RecyclerView.Adapter<EmployeeFamilyAdapter.EmployeeFamilyViewHolder>() {

    inner class EmployeeFamilyViewHolder(val binding: CircularProfileBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            // The listener is attached once per holder, not on each bind, so it must read the
            // row's position when clicked rather than hold a member.
            binding.rootView.setOnClickListener(
                FamilyMemberClickListener(
                    0,
                    this,
                    this@EmployeeFamilyAdapter
                )
            )
        }
    }

    /**
     * Assigning this list does not refresh the view by itself; the caller must notify the adapter.
     */
    var members = emptyList<EmployeeFamilyMember>()
    var onMemberSelected: ((EmployeeFamilyMember) -> Unit)? = null

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: EmployeeFamilyViewHolder, position: Int) {
        val familyMember = members[position]
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return else {
            holder.binding.apply {
                // A valid member shows iconTwo, which is checked or unchecked according to the
                // member's isSelected flag, and the row view's selected state matches that flag.
                if (familyMember.isDataValidForProfileCreation()) {
                    iconOne.hide()
                    iconTwo.showView()
                    holder.itemView.isSelected = familyMember.isSelected
                    iconTwo.setImageResource(if (holder.itemView.isSelected) R.drawable.ic_arrow_check else R.drawable.ic_arrow_uncheck)
                } else {
                    iconTwo.hide()
                    iconOne.showView()
                    // This changes the model itself, so an invalid member is cleared from the
                    // selection the moment it is drawn, even if it was selected earlier.
                    familyMember.isSelected = false
                }
                nameText.text = familyMember.fullName
                // Gender code 0 and code 1 each get their own fixed image, and any other code gets
                // ic_gender_other.
                avatarImage.setImageResource(
                    when (familyMember.genderCode) {
                        0 -> 2131231692
                        1 -> 2131231589
                        else -> R.drawable.ic_gender_other
                    }
                )
                detailText.text = familyMember.getRelGenDobInLineWithEmptyState()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeFamilyViewHolder {
        return EmployeeFamilyViewHolder(
            CircularProfileBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }


}
