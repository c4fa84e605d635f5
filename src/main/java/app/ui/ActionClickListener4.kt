/*
 * Casts its three constructor values to the types the chosen mode expects, so a mismatched mode
 * and argument set throws ClassCastException. Mode 0 may open a popup for a family member; any
 * other mode updates the food cart and redraws the clicked row.
 */
package app.ui

import android.os.Parcelable
import android.view.View
import app.helpers.showCghsVerificationPopup
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

// Shared click listener; mode 0 handles a family member row, any other mode removes a cart item.
class ActionClickListener4(val first: Parcelable?, val second: Any, val third: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val member = first as FamilyMember
                val holder = second as FamilyMemberAdapter2.SelectFamilyViewHolder
                val adapter = third as FamilyMemberAdapter2
                // A null validation flag counts as unvalidated, but the customer flag must be
                // exactly true; the popup's boolean argument is true only on the adapter's last
                // row.
                if (member.consentPatientId?.isPatientTypeValidated != true && member.consentPatientId?.patientTypeInfo?.isCghsCustomer == true) {
                    v.showCghsVerificationPopup(
                        member.consentPatientId,
                        holder.bindingAdapterPosition == adapter.itemCount - 1
                    )
                }
            }

            else -> {
                val item = first as ItemsItem?
                val adapter = second as FoodAdapter<*>
                val holder = third as FoodAdapter<*>.FoodViewHolder
                // A null item skips the flag but still reaches the cart removal and the redraw.
                item?.isDeleted = true
                adapter.cartItems.remove(item)
                adapter.onCartChanged()
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
